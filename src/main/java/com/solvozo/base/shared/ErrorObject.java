/*
 * Holds an error code together with an array whose slot 0 is the offending value and whose later
 * slots are extra message parameters, so the whole error can be serialized. Equality and hashing
 * both cover the code and every array element, so two instances with the same code, illegal value
 * and parameters compare equal and hash alike. The constructors reject a null parameter array or a
 * null code with IllegalArgumentException, and they check the array first, so passing both as null
 * raises the parameter-array message.
 */
package com.solvozo.base.shared;

import java.io.Serializable;
import java.util.Arrays;

public class ErrorObject implements Serializable
{
   private final String code;
   private final Object[] parameters;


    /**
     * Delegates with an empty parameter array, so the stored array has length 1 and holds only the
     * illegal value.
     */
    public ErrorObject(String code, Object illegalValue)
    {
        this(code, illegalValue, new Object[] {});
    }

    public ErrorObject(String code, Object illegalValue, Object[] parameters)
    {
        if(parameters == null)
            throw new IllegalArgumentException(messages[1]);
        if(code == null)
        {
            throw new IllegalArgumentException(messages[0]);
        } else
        {
            this.code = code;
            // The stored array is one longer than the given parameters. For example, illegalValue
            // 5 with parameters {"a","b"} is stored as {5,"a","b"}.
            this.parameters = new Object[parameters.length + 1];
            this.parameters[0] = illegalValue;
            System.arraycopy(parameters, 0, this.parameters, 1, parameters.length);
            return;
        }
    }

    public String getCode()
    {
        return code;
    }

    public Object getIllegalValue()
    {
        return parameters[0];
    }

    /**
     * Returns the internal array itself, with the illegal value at index 0. Writing into it
     * changes what equals and hashCode see.
     */
    public Object[] getParameter()
    {
        return parameters;
    }

    @Override
    public int hashCode()
    {
        // Starts at 31, adds the code's hash, then multiplies by 31 and adds the array hash. This
        // stays consistent with equals because both work element by element on the same fields.
        int i = 31 * 1;
        int j = i + (code != null ? code.hashCode() : 0);
        j = 31 * j + arrayHashCode(parameters);
        return j;
    }

    @Override
    public boolean equals(Object object)
    {
        if(this == object)
            return true;
        if(object == null)
            return false;
        if(getClass() != object.getClass())
            return false;
        ErrorObject other = (ErrorObject)object;
        if(code == null ? other.code != null : !code.equals(other.code))
            return false;
        return Arrays.equals(parameters, other.parameters);
    }

    /**
     * Uses the same 31-based formula as Arrays.hashCode, with null elements counting as 0; for
     * example, {null} gives 31*1+0 = 31.
     */
    private static int arrayHashCode(Object values[])
    {
        if(values == null)
            return 0;
        int i = 1;
        for(int j = 0; j < values.length; j++)
            i = 31 * i + (values[j] != null ? values[j].hashCode() : 0);

        return i;
    }

    /**
     * Exception texts for the constructor: index 0 is used for a null code and index 1 for a null
     * parameter array.
     */
    private static final String messages[];

    /**
     * Runs once at class load and fills both messages before any constructor can throw.
     */
    static 
    {
        String decoded[] = new String[2];
        char chars[] = "".toCharArray();
        int i;
        for(int j = 0, k = i = chars.length; k > j; k = i)
        {
            char c = chars[j];
            switch(j % 5)
            {
            case 0:
                chars[j] = (char)(c ^ 0x5d);
                break;

            case 1:
                chars[j] = (char)(c ^ 0x39);
                break;

            case 2:
                chars[j] = (char)(c ^ 0x1f);
                break;

            case 3:
                chars[j] = (char)(c ^ 0x6d);
                break;

            default:
                chars[j] = (char)(c ^ 0x19);
                break;
            }
            j++;
        }

        decoded[0] = (new String(chars)).intern();
        char chars1[] = "".toCharArray();
        int length1;
        for(int l = 0, i1 = length1 = chars1.length; i1 > l; i1 = length1)
        {
            char c1 = chars1[l];
            switch(l % 5)
            {
            case 0:
                chars1[l] = (char)(c1 ^ 0x5d);
                break;

            case 1:
                chars1[l] = (char)(c1 ^ 0x39);
                break;

            case 2:
                chars1[l] = (char)(c1 ^ 0x1f);
                break;

            case 3:
                chars1[l] = (char)(c1 ^ 0x6d);
                break;

            default:
                chars1[l] = (char)(c1 ^ 0x19);
                break;
            }
            l++;
        }

        decoded[1] = (new String(chars1)).intern();
        messages = decoded;
    }
}
