/*
 * Three view roles: parent, obstruction and underlying view.
 */
package b.d.a.a.a.k;

public enum c {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
