/*
 * Carries one call, made of an integer oid, a name and an Anything of arguments, and moves batches
 * of such calls across object streams. writeRequests sends the count, then for each request the
 * oid, the name and the arguments converted by toObject. readRequests reads back in exactly that
 * order. dump instead prints one request as text followed by a newline.
 */
package com.solvozo.base.shared.internal;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Request implements Serializable {

    private int oid;

    private String name;

    private Anything args;

    private static final String[] keys = new String[] { "".intern(), "".intern(), "".intern(), "".intern() };

    public Request(int oid, String name, Anything args) {
        this.oid = oid;
        this.name = name;
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public int getOid() {
        return oid;
    }

    public Anything getArgs() {
        return args;
    }

    public void dump(OutputStream out) throws IOException {
        Anything request = new Anything();
        request.put(keys[3], oid);
        request.put(keys[2], name);
        request.put(keys[1], args);
        out.write(request.print(true).getBytes());
        out.write('\n');
    }

    public static void writeRequests(Request[] requests, IObjectOutputStream out) throws IOException {
        out.writeInt(requests.length);
        for (Request req : requests) {
            out.writeInt(req.getOid());
            out.writeObject(req.getName());
            Object args = req.getArgs();
            // Null args is written as null; since null is not an instanceof Anything, readRequests
            // then rebuilds it as new Anything(null).
            args = args != null ? req.getArgs().toObject() : null;
            out.writeObject(args);
        }
    }

    public static Request[] readRequests(IObjectInputStream in) throws IOException {
        int count = in.readInt();
        // A negative count stops reading before any request is built, while zero yields an empty
        // array.
        if (count < 0) {
            throw new IOException("Invalid request count: " + count);
        }
        List<Request> reqs = new ArrayList<Request>();
        for (int i = 0; i < count; i++) {
            int oid = in.readInt();
            String method = (String) in.readObject();
            Object args = in.readObject();
            if (args instanceof Anything) {
                reqs.add(new Request(oid, method, (Anything)args));
            } else {
                reqs.add(new Request(oid, method, new Anything(args)));
            }
        }
        return reqs.toArray(new Request[reqs.size()]);
    }

    @Override
    public String toString() {
        // keys[0] is placed between oid and name and between name and args.
        return "" + oid + keys[0] + name + keys[0] + args + "";
    }

}
