package app.game.hub.models;

/** One entry of the about list. */
public class AboutItem {

    public String title, subtitle;
}
