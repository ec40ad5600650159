/*
 * Pairs an integer id with a text label, such as one category.
 */
package app.model;

public class LabelItem {

    public int id;
    public String label;

    public LabelItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

}
