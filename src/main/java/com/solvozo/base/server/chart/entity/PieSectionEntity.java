/*
 * An immutable chart entity that identifies a section by the index of its pie plus its section
 * key, since a chart can hold several pies.
 */
package com.solvozo.base.server.chart.entity;

/**
 * The section of a pie with a given key, in the pie with a given index.
 */
public class PieSectionEntity extends ChartEntity {

  private static final long serialVersionUID = 1L;

  private final int pieIndex;
  private final Comparable<?> sectionKey;

  public PieSectionEntity(int pieIndex, Comparable<?> sectionKey) {
    this.pieIndex = pieIndex;
    this.sectionKey = sectionKey;
  }

  public int getPieIndex() {
    return pieIndex;
  }

  public Comparable<?> getSectionKey() {
    return sectionKey;
  }
}
