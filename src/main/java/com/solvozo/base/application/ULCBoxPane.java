package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.IDefaults;

/**
 * Grid layout pane, a subclass of {@link ULCGridBagLayoutPane} that builds the
 * {@link GridBagConstraints} of its components from a simplified description.
 * 
 * The grid is specified by its number of columns and rows. If the number of
 * columns is zero, components added at the insertion point are placed side by
 * side in the first row.
 * <P>
 * A set of additional <i>add(&hellip;)</i> methods enables adding components at
 * the current insertion point, which advances cell by cell and wraps into the
 * next row according to the number of columns (when non-zero).
 * <P>
 * Convenience methods based on a String-valued alignment are provided as well.
 * The alignment consists of two characters, the first for the horizontal and
 * the second for the vertical direction:
 * <ul>
 * <li> <b>l</b>: left (horizontal only)
 * <li> <b>r</b>: right (horizontal only)
 * <li> <b>t</b>: top (vertical only)
 * <li> <b>b</b>: bottom (vertical only)
 * <li> <b>e</b>, <b>f</b>: fill the cell in that direction and grow with a
 * weight of 1
 * <li> any other character: center
 * </ul>
 * 
 * @see com.solvozo.base.application.ULCGridBagLayoutPane
 * 
 */
public class ULCBoxPane extends ULCGridBagLayoutPane implements IDefaults {

	private int columns;
	private int rows;
	private int cursor;
	private int horizontalGap;
	private int verticalGap;
	private int margin;
	private boolean buttonGroup;
	private ULCButtonGroup toggleGroup = null;

	private static int[][] anchorTable = new int[][] { { GridBagConstraints.NORTHWEST, GridBagConstraints.NORTH, GridBagConstraints.NORTHEAST }, { GridBagConstraints.WEST, GridBagConstraints.CENTER, GridBagConstraints.EAST }, { GridBagConstraints.SOUTHWEST, GridBagConstraints.SOUTH, GridBagConstraints.SOUTHEAST } };

	private static final String[] constraintNames = new String[] { decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

	/**
	 * Reverses the XOR obfuscation applied to the string table.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 53;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 66;
				break;
			case 3:
				key = 48;
				break;
			default:
				key = 63;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Creates a horizontal, default flow, box pane.
	 */
	public ULCBoxPane() {
		this(0, 1, 3, 3);
	}

	/**
	 * Constructor specifying vertical vs. horizontal flow: in the vertical case
	 * the components are stacked in a single column, in the horizontal case
	 * they are placed side by side in a single row. The default gaps are used.
	 * 
	 * @param vertical
	 *            whether the enclosed components are stacked vertically
	 *            (<I>true</I>) or placed horizontally (<I>false</I>).
	 */
	public ULCBoxPane(boolean vertical) {
		this(vertical ? 1 : 0, vertical ? 0 : 1, 3, 3);
	}

	/**
	 * Constructor specifying vertical vs. horizontal flow: in the vertical case
	 * the components are stacked in a single column, in the horizontal case
	 * they are placed side by side in a single row. Called to produce a
	 * ULCBoxPane with the given gap.
	 * 
	 * @param vertical
	 *            whether the enclosed components are stacked vertically
	 *            (<I>true</I>) or placed horizontally (<I>false</I>).
	 * @param gap
	 *            int specifying the horizontal and vertical gap used for the
	 *            interstices between the individual cells.
	 */
	public ULCBoxPane(boolean vertical, int gap) {
		this(vertical ? 1 : 0, vertical ? 0 : 1, gap, gap);
	}

	/**
	 * Constructor specifying the number of columns and rows of the grid. With
	 * zero columns, components added at the insertion point are placed side by
	 * side in the first row.
	 * 
	 * @param columns
	 *            number of columns in the grid.
	 * @param rows
	 *            number of rows in the grid.
	 */
	public ULCBoxPane(int columns, int rows) {
		this(columns, rows, 3, 3);
	}

	/**
	 * Constructor specifying the number of columns and rows of the grid. With
	 * zero columns, components added at the insertion point are placed side by
	 * side in the first row. Called to produce a ULCBoxPane with the given
	 * gaps.
	 * 
	 * @param columns
	 *            number of columns in the grid.
	 * @param rows
	 *            number of rows in the grid.
	 * @param horizontalGap
	 *            int specifying the horizontal gap used for the interstices
	 *            between the individual cells.
	 * @param verticalGap
	 *            int specifying the vertical gap used for the interstices
	 *            between the individual cells.
	 */

	public ULCBoxPane(int columns, int rows, int horizontalGap, int verticalGap) {
		super();
		this.columns = columns;
		this.rows = rows;
		this.cursor = 0;
		this.horizontalGap = horizontalGap;
		this.verticalGap = verticalGap;
		this.margin = 0;
		this.buttonGroup = false;
		this.toggleGroup = null;
	}

	/**
	 * Returns the number of columns.
	 * 
	 * @return the number of columns.
	 */
	public int getColumns() {
		return columns;
	}

	/**
	 * Sets the number of columns.
	 * 
	 * @param columns
	 *            the number of columns to be set.
	 */
	public void setColumns(int columns) {
		this.columns = columns;
	}

	/**
	 * Returns the number of rows.
	 * 
	 * @return the number of rows.
	 */

	public int getRows() {
		return rows;
	}

	/**
	 * Sets the number of rows.
	 * 
	 * @param rows
	 *            the number of rows to be set.
	 */

	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * Returns the horizontal gap.
	 * 
	 * @return the horizontal gap.
	 */

	public int getHorizontalGap() {
		return horizontalGap;
	}

	/**
	 * Sets the horizontal gap and updates the insets of the contained
	 * components.
	 * 
	 * @param horizontalGap
	 *            the horizontal gap to be used.
	 */

	public void setHorizontalGap(int horizontalGap) {
		this.horizontalGap = horizontalGap;
		applyGaps();
	}

	/**
	 * Returns the vertical gap.
	 * 
	 * @return the vertical gap.
	 */

	public int getVerticalGap() {
		return verticalGap;
	}

	/**
	 * Sets the vertical gap and updates the insets of the contained
	 * components.
	 * 
	 * @param verticalGap
	 *            the vertical gap to be used.
	 */

	public void setVerticalGap(int verticalGap) {
		this.verticalGap = verticalGap;
		applyGaps();
	}

	/**
	 * Returns this container's margin.
	 * 
	 * @return the container's margin.
	 */

	public int getMargin() {
		return margin;
	}

	/**
	 * Sets this container's margin. If the container has no border yet, an
	 * empty border of this width is set on all four sides.
	 * 
	 * @param margin
	 *            the margin as an int, used for all four sides.
	 */
	public void setMargin(int margin) {
		this.margin = margin;
		if (this.getBorder() != null) {
			return;
		}
		this.setBorder(new ULCEmptyBorder(margin, margin, margin, margin));
	}

	/**
	 * Returns whether the enclosed components will behave as mutually exclusive
	 * toggle buttons.
	 * 
	 * @return <I>true</I> if the contained components are mutually exclusive
	 *         toggles, <I>false</I> otherwise.
	 */

	public boolean isButtonGroup() {
		return buttonGroup;
	}

	/**
	 * Sets whether the enclosed components will behave as mutually exclusive
	 * toggle buttons.
	 * 
	 * @param buttonGroup
	 *            whether the contained components will be mutually exclusive
	 *            toggles, <I>false</I> otherwise.
	 */

	public void setButtonGroup(boolean buttonGroup) {
		this.buttonGroup = buttonGroup;
		if (this.toggleGroup != null) {
			this.toggleGroup = null;
		}
		if (this.isButtonGroup()) {
			toggleGroup = new ULCButtonGroup();
		}
		final ULCComponent[] components = this.getComponents();
		for (int i = 0; i < components.length; i++) {
			this.addToGroup(components[i]);
		}
	}

	private void addToGroup(ULCComponent component) {
		if (component instanceof ULCToggleButton) {
			((ULCToggleButton) component).setGroup(this.toggleGroup);
		}
	}

	/**
	 * Returns the column associated with a component in the holding pane.
	 * 
	 * @param component
	 *            the component a column to be found for.
	 * @return the column (starting at zero).
	 */

	public int getColumnOf(ULCComponent component) {
		return ((GridBagConstraints) getConstraintsImpl(component)).getGridX();
	}

	/**
	 * Returns the child component with the given index.
	 * 
	 * @param index
	 *            the component's index.
	 * @return the component.
	 */

	public ULCComponent getComponent(int index) {
		return getComponents()[index];
	}

	/**
	 * Returns the row associated with a component in the holding pane.
	 * 
	 * @param component
	 *            the component a row to be found for.
	 * @return the row (starting at zero).
	 */

	public int getRowOf(ULCComponent component) {
		return ((GridBagConstraints) getConstraintsImpl(component)).getGridY();
	}

	/**
	 * Returns the horizontal span associated with a component in the holding
	 * pane.
	 * 
	 * @param component
	 *            the component a horizontal span to be found for.
	 * @return the horizontal span (in grid units).
	 */

	public int getHorizontalSpanOf(ULCComponent component) {
		return ((GridBagConstraints) getConstraintsImpl(component)).getGridWidth();
	}

	/**
	 * Returns the vertical span associated with a component in the holding
	 * pane.
	 * 
	 * @param component
	 *            the component a vertical span to be found for.
	 * @return the vertical span (in grid units).
	 */

	public int getVerticalSpanOf(ULCComponent component) {
		return ((GridBagConstraints) getConstraintsImpl(component)).getGridHeight();
	}

	/**
	 * Returns the horizontal weight with which to resize a component in the
	 * holding pane.
	 * 
	 * @param component
	 *            the component a horizontal weight to be found for.
	 * @return the horizontal weight - a positive value implies proportional
	 *         resizing in this direction, zero is fixed size.
	 */

	public double getHorizontalWeightOf(ULCComponent component) {
		return ((GridBagConstraints) getConstraintsImpl(component)).getWeightX();
	}

	/**
	 * Returns the vertical weight with which to resize a component in the
	 * holding pane.
	 * 
	 * @param component
	 *            the component a vertical weight to be found for.
	 * @return the vertical weight - a positive value implies proportional
	 *         resizing in this direction, zero is fixed size.
	 */
	public double getVerticalWeightOf(ULCComponent component) {
		return ((GridBagConstraints) getConstraintsImpl(component)).getWeightY();
	}

	/**
	 * Returns a String denoting the alignment of a component, derived from the
	 * fill and anchor of its constraints.
	 * 
	 * @param component
	 *            the component a String denoting the alignment to be found for.
	 * @return the String value denoting the alignment.
	 */
	public String getAlignmentOf(ULCComponent component) {
		return toAlignmentName((GridBagConstraints) getConstraintsImpl(component));
	}

	/**
	 * Advances the insertion cursor by the specified number of cells, wrapping
	 * into a new row according to the number of columns.
	 * 
	 * @param offset
	 *            the number of cells to advance.
	 */
	public void skip(int offset) {
		advanceCursor(offset);
	}

	/**
	 * Adds the component specified at a fixed column and row in the grid
	 * laying out into a single cell, with zero weights and the default
	 * alignment.
	 * 
	 * @param column
	 *            the column for this component to be added, with zero the first
	 *            column.
	 * @param row
	 *            the row for this component to be added, with zero the first
	 *            row.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent set(int column, int row, ULCComponent component) {
		return set(column, row, 1, 1, 0, 0, constraintNames[0], component);
	}

	/**
	 * Adds the component specified at a fixed column and row in the grid
	 * laying out into a single cell, with the weights and alignment taken from
	 * the alignment String.
	 * 
	 * @param column
	 *            the column for this component to be added, with zero the first
	 *            column.
	 * @param row
	 *            the row for this component to be added, with zero the first
	 *            row.
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent set(int column, int row, String alignment, ULCComponent component) {
		return set(column, row, weightFor(true, alignment), weightFor(false, alignment), alignment, component);
	}

	/**
	 * Adds the component specified at a fixed column and row in the grid
	 * laying out into a single cell, with the given weights and alignment.
	 * 
	 * @param column
	 *            the column for this component to be added, with zero the first
	 *            column.
	 * @param row
	 *            the row for this component to be added, with zero the first
	 *            row.
	 * @param horizontalWeight
	 *            a positive value implies proportional resizing in this
	 *            direction, zero is fixed size.
	 * @param verticalWeight
	 *            a positive value implies proportional resizing in this
	 *            direction, zero is fixed size.
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent set(int column, int row, double horizontalWeight, double verticalWeight, String alignment,
			ULCComponent component) {
		return set(column, row, 1, 1, horizontalWeight, verticalWeight, alignment, component);
	}

	/**
	 * Adds the component specified at a given column and row with the
	 * designated span, with zero weights and the default alignment.
	 * 
	 * @param column
	 *            the column for this component to be added, with zero the first
	 *            column.
	 * @param row
	 *            the row for this component to be added, with zero the first
	 *            row.
	 * @param width
	 *            the component horizontal span in grid units.
	 * @param height
	 *            the component vertical span in grid units.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent set(int column, int row, int width, int height, ULCComponent component) {
		return set(column, row, width, height, 0, 0, constraintNames[0], component);
	}

	/**
	 * Adds the component specified at a given column and row with the
	 * designated span, with the weights and alignment taken from the alignment
	 * String.
	 * 
	 * @param column
	 *            the column for this component to be added, with zero the first
	 *            column.
	 * @param row
	 *            the row for this component to be added, with zero the first
	 *            row.
	 * @param width
	 *            the component horizontal span in grid units.
	 * @param height
	 *            the component vertical span in grid units.
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */

	public ULCComponent set(int column, int row, int width, int height, String alignment, ULCComponent component) {
		return addImpl(
				component,
				createConstraints(column, row, width, height, weightFor(true, alignment), weightFor(false, alignment),
						alignment));
	}

	/**
	 * Adds the component specified at a given column and row with the
	 * designated span.
	 * 
	 * @param column
	 *            the column for this component to be added, with zero the first
	 *            column.
	 * @param row
	 *            the row for this component to be added, with zero the first
	 *            row.
	 * @param width
	 *            the component horizontal span in grid units.
	 * @param height
	 *            the component vertical span in grid units.
	 * @param horizontalWeight
	 *            the weight for components resizing in the horizontal
	 *            dimension, zero means fixed size.
	 * @param verticalWeight
	 *            the weight for components resizing in the vertical dimension,
	 *            zero means fixed size.
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent set(int column, int row, int width, int height, double horizontalWeight, double verticalWeight,
			String alignment, ULCComponent component) {
		return addImpl(component, createConstraints(column, row, width, height, horizontalWeight, verticalWeight,
				alignment));
	}

	/**
	 * {@inheritDoc}
	 * 
	 * In addition, if this pane is a button group, a toggle button being added
	 * joins the group.
	 * 
	 * @param component
	 *            the ULCComponent to be added to the container
	 * @param constraints
	 *            the constraints passed to ULCGridBagLayoutPane.
	 * @return the component added.
	 */

	@Override
	protected ULCComponent addImpl(ULCComponent component, Object constraints) {
		if (this.isButtonGroup()) {
			addToGroup(component);
		}
		return super.addImpl(component, constraints);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * In addition, if a String constraint is specified, it is taken as an
	 * alignment in the syntax described in the class javadoc and the behavior
	 * corresponds to that described for <i>add(String, ULCComponent)</i>.
	 */
	@Override
	public ULCComponent add(ULCComponent component, Object constraints) {
		if (constraints instanceof String) {
			return add("" + constraints, component);
		} else {
			return super.add(component, constraints);
		}
	}

	/**
	 * Adds the component at the current insertion point, with the weights and
	 * alignment taken from the alignment String.
	 * 
	 * <P>
	 * Calling <code>add(alignment, u)</code> is equivalent to calling
	 * <code>add(1, alignment, u)</code>.
	 * 
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent add(String alignment, ULCComponent component) {
		return add(weightFor(true, alignment), weightFor(false, alignment), alignment, component);
	}

	/**
	 * Adds the component at the current insertion point, specifying the
	 * horizontal and vertical grow weights with zero meaning <i>fixed</i> size
	 * and the alignment.
	 * 
	 * <P>
	 * Calling <code>add(w, h, alignment, u)</code> is equivalent to calling
	 * <code>set(n, m, 1, 1, w, h, alignment, u)</code>.
	 * 
	 * @param horizontalWeight
	 *            the component horizontal weight for growing.
	 * @param verticalWeight
	 *            the component vertical weight for growing.
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent add(double horizontalWeight, double verticalWeight, String alignment, ULCComponent component) {
		return add(1, horizontalWeight, verticalWeight, alignment, component);
	}

	/**
	 * Adds the component at the current insertion point with the given
	 * horizontal span and the default alignment.
	 * 
	 * @param width
	 *            the component horizontal span in grid units.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent add(int width, ULCComponent component) {
		return add(width, weightFor(true, constraintNames[0]),
				weightFor(false, constraintNames[0]),
				constraintNames[0],
				component);
	}

	/**
	 * Adds the component at the current insertion point with the given
	 * horizontal span, with the weights and alignment taken from the alignment
	 * String.
	 * 
	 * @param width
	 *            the component horizontal span in grid units.
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent add(int width, String alignment, ULCComponent component) {
		return add(width, weightFor(true, alignment), weightFor(false, alignment), alignment, component);
	}

	/**
	 * Adds the component at the current insertion point, specifying the
	 * horizontal span, the horizontal and vertical grow weights with zero
	 * meaning <i>fixed</i> size, and the alignment indicated in the syntax
	 * described in the class javadoc. The insertion point then advances by the
	 * span.
	 * 
	 * <P>
	 * Calling <code>add(w, hw, vw, alignment, u)</code> is equivalent to
	 * calling <code>set(n, m, w, 1, hw, vw, alignment, u)</code>.
	 * 
	 * @param width
	 *            the component horizontal span in grid units.
	 * @param horizontalWeight
	 *            the component horizontal weight for growing.
	 * @param verticalWeight
	 *            the component vertical weight for growing.
	 * @param alignment
	 *            the alignment indicated in the syntax described in the class
	 *            javadoc.
	 * @param component
	 *            the component to add at the position specified.
	 * @return the component added at the specified position.
	 */
	public ULCComponent add(int width, double horizontalWeight, double verticalWeight, String alignment,
			ULCComponent component) {
		int column = (this.columns != 0) ? (cursor % this.columns) : cursor;
		int row = (this.columns != 0) ? (cursor / this.columns) : 0;
		ULCComponent result = set(column, row, width, 1, horizontalWeight, verticalWeight, alignment, component);
		advanceCursor(width);
		return result;
	}

	@Override
	public void removeAll() {
		super.removeAll();
		cursor = 0;
	}

	private void advanceCursor(int width) {
		this.cursor += width;
	}

	/**
	 * Creates the default constraints for ULCBoxPane, this default consists of
	 * the cell at the insertion point, after which the insertion point moves to
	 * the next cell.
	 * 
	 * @return the new constraints.
	 */

	@Override
	protected Object createDefaultConstraints(ULCComponent component) {
		int x = (this.columns != 0) ? (cursor % this.columns) : cursor;
		int y = (this.columns != 0) ? (cursor / this.columns) : 0;
		String alignment = constraintNames[0];
		GridBagConstraints result = createConstraints(x, y, 1, 1, weightFor(true, alignment),
				weightFor(false, alignment), alignment);
		advanceCursor(1);
		return result;
	}

	/**
	 * Sets the alignment (expansion) behavior for a component passed as a two
	 * character string in the syntax described in the class javadoc.
	 * 
	 * @param component
	 *            the component whose alignment is set.
	 * @param alignment
	 *            the alignment expressed as a String according to the syntax
	 *            described in the class javadoc.
	 */
	public void setAlignmentOf(ULCComponent component, String alignment) {
		GridBagConstraints constraints = getConstraints(component);
		constraints.setFill(convertToFill(alignment));
		constraints.setAnchor(convertToAnchor(alignment));
		setConstraints(component, constraints);
	}

	/**
	 * Returns the fill value for an alignment: 1 for both directions, 2 for
	 * horizontal only, 3 for vertical only and 0 for none.
	 */
	public static int convertToFill(String alignment) {
		alignment += "  ";
		boolean horizontalFill = (alignment.charAt(0) == 'e') || (alignment.charAt(0) == 'f');
		boolean verticalFill = (alignment.charAt(1) == 'e') || (alignment.charAt(1) == 'f');
		if (horizontalFill && verticalFill) {
			return GridBagConstraints.BOTH;
		} else if (horizontalFill) {
			return GridBagConstraints.HORIZONTAL;
		} else if (verticalFill) {
			return GridBagConstraints.VERTICAL;
		} else {
			return GridBagConstraints.NONE;
		}
	}

	/**
	 * Looks up the anchor for an alignment by its vertical and horizontal
	 * position.
	 */
	public static int convertToAnchor(String alignment) {
		alignment += "  ";
		char horizontalAnchor;
		switch (alignment.charAt(0)) {
		case 'r':
			horizontalAnchor = 2;
			break;
		default:
			horizontalAnchor = 1;
			break;
		case 'l':
			horizontalAnchor = 0;
			break;
		}
		char verticalAnchor;
		switch (alignment.charAt(1)) {
		case 't':
			verticalAnchor = 0;
			break;
		default:
			verticalAnchor = 1;
			break;
		case 'b':
			verticalAnchor = 2;
			break;
		}
		return anchorTable[verticalAnchor][horizontalAnchor];
	}

	/**
	 * Puts the gaps at the left of every column but the first and at the top
	 * of every row but the first.
	 */
	public Insets convertToInsets(int column, int row) {
		int left = (column > 0) ? horizontalGap : 0;
		int top = (row > 0) ? verticalGap : 0;
		int right = 0;
		int bottom = 0;
		return new Insets(top, left, bottom, right);
	}

	private GridBagConstraints createConstraints(int x, int y, int width, int height, double horizontalWeight,
			double verticalWeight, String alignment) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.setGridX(x);
		constraints.setGridY(y);
		constraints.setGridWidth(width);
		constraints.setGridHeight(height);
		constraints.setWeightX(horizontalWeight);
		constraints.setWeightY(verticalWeight);
		constraints.setFill(convertToFill(alignment));
		constraints.setAnchor(convertToAnchor(alignment));
		constraints.setInsets(convertToInsets(x, y));
		return constraints;
	}

	private static String toAlignmentName(GridBagConstraints constraints) {
		int fill = constraints.getFill();
		int anchor = constraints.getAnchor();
		if (fill == GridBagConstraints.BOTH) {
			return constraintNames[2];
		}
		if (fill == GridBagConstraints.HORIZONTAL) {
			switch (anchor) {
			case GridBagConstraints.NORTH:
				return constraintNames[1];
			case GridBagConstraints.SOUTH:
				return constraintNames[9];
			default:
				return constraintNames[6];
			}
		}
		if (fill == GridBagConstraints.VERTICAL) {
			switch (anchor) {
			case GridBagConstraints.EAST:
				return constraintNames[13];
			case GridBagConstraints.WEST:
				return constraintNames[8];
			default:
				return constraintNames[3];
			}
		}

		switch (anchor) {
		case GridBagConstraints.NORTH:
			return constraintNames[14];
		case GridBagConstraints.NORTHEAST:
			return constraintNames[7];
		case GridBagConstraints.EAST:
			return constraintNames[5];
		case GridBagConstraints.SOUTHEAST:
			return constraintNames[10];
		case GridBagConstraints.SOUTH:
			return constraintNames[12];
		case GridBagConstraints.SOUTHWEST:
			return constraintNames[11];
		case GridBagConstraints.WEST:
			return constraintNames[0];
		case GridBagConstraints.NORTHWEST:
			return constraintNames[4];
		default:
			return constraintNames[15];
		}
	}

	private static double weightFor(boolean horizontal, String alignment) {
		alignment += "  ";
		char alignmentChar = alignment.charAt(horizontal ? 0 : 1);
		return ((alignmentChar == 'e') || (alignmentChar == 'f')) ? 1 : 0;
	}

	private void applyGaps() {
		ULCComponent[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			GridBagConstraints constraints = getConstraints(components[i]);
			Insets insets = constraints.getInsets();
			int left = (constraints.getGridX() > 0) ? horizontalGap : insets.getLeft();
			int top = (constraints.getGridY() > 0) ? verticalGap : insets.getTop();
			constraints.setInsets(new Insets(top, left, insets.getBottom(), insets.getRight()));
			setConstraints(components[i], constraints);
		}
	}

	@Override
	protected String typeString() {
		return constraintNames[16];
	}

	@Override
	protected IDispatcher createDispatcher() {
		return new ULCBoxPaneDispatcher();
	}

	protected class ULCBoxPaneDispatcher extends ULCGridBagLayoutPaneDispatcher {
		protected ULCBoxPaneDispatcher() {
			super();
		}
	}
}
