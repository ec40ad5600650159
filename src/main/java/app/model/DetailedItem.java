package app.model;

/**
 * One hashtag set: its id, its title and its hashtags.
 */
public class DetailedItem {

    public int id;
    public String title;
    public String hashtags;

    public DetailedItem(int id, String title, String hashtags) {
        this.id = id;
        this.title = title;
        this.hashtags = hashtags;
    }

}
