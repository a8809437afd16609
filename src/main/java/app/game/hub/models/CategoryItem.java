package app.game.hub.models;

/** One category of the categories list. */
public class CategoryItem {

    public String id, title, image;
}
