package app.model;

/**
 * Holds an id with a name and a path.
 */
public class DetailedItem {

    public int id;
    public String name;
    public String path;

    public DetailedItem(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

}
