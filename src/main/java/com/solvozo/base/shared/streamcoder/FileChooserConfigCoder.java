/*
 * Encodes a file chooser setup field by field, then a filter count and each filter's extensions
 * and description, and rebuilds it in the same order. Strings and the extension array go through
 * writeObject, so the stream codes them by type. Ints, the char and the booleans are fixed
 * primitives. The reader depends on the exact order of the writes, so both methods must change
 * together.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.FileChooserConfig;
import com.solvozo.base.shared.FileChooserConfig.FileFilterConfig;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for {@link FileChooserConfig}: its texts, modes and flags, then each file filter's extensions and
 * description.
 */
public class FileChooserConfigCoder implements IStreamCoder<FileChooserConfig> {

	@Override
	public String getPeerClassName() {
		return FileChooserConfig.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, FileChooserConfig object) throws IOException {
		out.writeObject(object.getSelectedFile());
		out.writeObject(object.getCurrentDirectory());
		out.writeObject(object.getDialogTitle());
		out.writeInt(object.getDialogType());
		out.writeObject(object.getApproveButtonToolTipText());
		out.writeChar(object.getApproveButtonMnemonic());
		out.writeObject(object.getApproveButtonText());
		out.writeBoolean(object.isFileHidingEnabled());
		out.writeInt(object.getFileSelectionMode());
		out.writeBoolean(object.isAcceptAllFileFilterUsed());
		out.writeBoolean(object.isMultiSelectionEnabled());
		out.writeBoolean(object.getControlButtonsAreShown());
		FileFilterConfig[] filters = object.getFileFilterConfigs();
		// The count comes before the filters so the reader knows how many extension and
		// description pairs follow; an empty array writes 0 and reads back no filters.
		out.writeInt(filters.length);
		for (FileFilterConfig filter : filters) {
			out.writeObject(filter.getAllowedExtensions());
			out.writeObject(filter.getDescription());
		}
	}

	@Override
	public FileChooserConfig readObject(IObjectInputStream in) throws IOException {
		FileChooserConfig object = new FileChooserConfig();
		object.setSelectedFile((String) in.readObject());
		object.setCurrentDirectory((String) in.readObject());
		object.setDialogTitle((String) in.readObject());
		object.setDialogType(in.readInt());
		object.setApproveButtonToolTipText((String) in.readObject());
		object.setApproveButtonMnemonic(in.readChar());
		object.setApproveButtonText((String) in.readObject());
		object.setFileHidingEnabled(in.readBoolean());
		object.setFileSelectionMode(in.readInt());
		object.setAcceptAllFileFilterUsed(in.readBoolean());
		object.setMultiSelectionEnabled(in.readBoolean());
		object.setControlButtonsAreShown(in.readBoolean());
		// Counts down from the written length; a count of 0 skips the loop.
		for (int i = in.readInt(); i > 0; i--) {
			// Arguments are evaluated left to right, so the extensions are read before the
			// description, matching the write order.
			object.addFileFilterConfig(new FileFilterConfig((String[]) in.readObject(), (String) in.readObject()));
		}
		return object;
	}

}
