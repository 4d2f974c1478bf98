/*
 * Describes one table-tree column that may hold a cell renderer, a cell editor and a header
 * renderer. For each of the three, only whether it is set is sent as UI state through setStateUI.
 * uploadStateUI sends all three flags after the superclass state, and each setter sends its own
 * flag at once. Constructors chain to the four-argument one, which passes model index and width to
 * AbstractColumn.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.AbstractColumn;
import com.solvozo.base.server.IDispatcher;

public class ULCTableTreeColumn extends AbstractColumn {
  
  private ITableTreeCellRenderer cellRenderer;
  private ITableTreeCellEditor cellEditor;
  private ITableTreeCellRenderer headerRenderer;


  /**
   * Indexes 0, 1 and 2 key the cell renderer, header renderer and cell editor flags, and index 3
   * is the type string. uploadStateUI and the setters must use the same index for each property.
   */
  private static final String[] stateKeys;

    @Override
    protected String typeString() {
        return stateKeys[3];
    }

    @Override
    protected void uploadStateUI() {
      super.uploadStateUI();
      // Flags are booleans, so replacing one non-null renderer with another sends the same value.
      setStateUI(stateKeys[0], cellRenderer != null);
      setStateUI(stateKeys[2], cellEditor != null);
      setStateUI(stateKeys[1], headerRenderer != null);
    }

    public ULCTableTreeColumn() {
		// Defaults are model index 0 and width 75, with no renderer or editor.
		this(0, 75, null, null);
	}

	public ULCTableTreeColumn(int modelIndex) {
		this(modelIndex, 75, null, null);
	}
	
	public ULCTableTreeColumn(int modelIndex, int width) {
		this(modelIndex, width, null, null);
	}
	

	public ULCTableTreeColumn(int modelIndex, int width,
			ITableTreeCellRenderer cellRenderer, ITableTreeCellEditor cellEditor) {
		super(modelIndex, width);
		this.cellRenderer = cellRenderer;
		this.cellEditor = cellEditor;
		// A header renderer is never taken at construction; it can be set only through
		// setHeaderRenderer.
		this.headerRenderer = null;
	}

	public void setHeaderRenderer(ITableTreeCellRenderer renderer) {
		headerRenderer = renderer;
      // Sends the new flag immediately, whether or not the value changed.
      setStateUI(stateKeys[1], headerRenderer != null);
    }

	public ITableTreeCellRenderer getHeaderRenderer() {
		return headerRenderer;
	}

	public void setCellRenderer(ITableTreeCellRenderer renderer) {
		cellRenderer = renderer;
        setStateUI(stateKeys[0], cellRenderer != null);
    }

	public ITableTreeCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	public void setCellEditor(ITableTreeCellEditor cellEditor) {
		this.cellEditor = cellEditor;
      setStateUI(stateKeys[2], this.cellEditor != null);
  }

	public ITableTreeCellEditor getCellEditor() {
		return cellEditor;
	}


    @Override
    protected IDispatcher createDispatcher() {
        // The dispatcher subclass adds nothing to AbstractColumnDispatcher.
        return new ULCTableTreeColumnDispatcher();
    }

    protected class ULCTableTreeColumnDispatcher extends AbstractColumnDispatcher {

        protected ULCTableTreeColumnDispatcher() {
            super();
        }
    }

  // string deobfuscation
  static {String[] r=new String[4];       String key="";       char[] cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 95); break; case 1: cs[i]=(char)(cs[i] ^ 3); break; case 2: cs[i]=(char)(cs[i] ^ 110); break; case 3: cs[i]=(char)(cs[i] ^ 31); break; default: cs[i]=(char)(cs[i] ^ 113); }};r[0]=(new String(cs)).intern(); key="";       cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 95); break; case 1: cs[i]=(char)(cs[i] ^ 3); break; case 2: cs[i]=(char)(cs[i] ^ 110); break; case 3: cs[i]=(char)(cs[i] ^ 31); break; default: cs[i]=(char)(cs[i] ^ 113); }};r[1]=(new String(cs)).intern(); key="";       cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 95); break; case 1: cs[i]=(char)(cs[i] ^ 3); break; case 2: cs[i]=(char)(cs[i] ^ 110); break; case 3: cs[i]=(char)(cs[i] ^ 31); break; default: cs[i]=(char)(cs[i] ^ 113); }};r[2]=(new String(cs)).intern(); key="";       cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 95); break; case 1: cs[i]=(char)(cs[i] ^ 3); break; case 2: cs[i]=(char)(cs[i] ^ 110); break; case 3: cs[i]=(char)(cs[i] ^ 31); break; default: cs[i]=(char)(cs[i] ^ 113); }};r[3]=(new String(cs)).intern(); stateKeys = r;}
}
