/*
 * Stand-in for the ViewChangeVetoException of the maker's map library, which can't be had.
 */
package gr.cydetro.map.model;

/**
 * Thrown when a listener vetoes the change of a view.
 */
public class ViewChangeVetoException extends RuntimeException {

    public ViewChangeVetoException(View view) {
        super("change of " + view + " vetoed");
    }
}
