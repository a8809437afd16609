/*
 * Plain string holder with no logic. Every field is public and mutable.
 */
package app.model;

/** One comment, as CommentsLoadListener and CommentsPageLoadListener fill it. */
public class CommentItem {

    public String name, id, text, time, rating, avatar;
}
