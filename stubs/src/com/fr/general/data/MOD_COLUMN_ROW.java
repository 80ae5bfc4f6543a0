// Stand-in for the host's row/column insert-delete notice: only the members the plug-in calls.
package com.fr.general.data;

/**
 * Tells formula holders that rows or columns of a report were inserted or deleted, so cell
 * references in their formulas can be moved. The stand-in has no report cells, so it carries no
 * details; it is only passed along.
 */
public class MOD_COLUMN_ROW {
}
