/*
 * Plain string holder. Even viewed, which ContentAdapter shows as text, is a string.
 */
package app.model;

/** One row of the content list, as FirstPageListener and NextPageListener fill it. */
public class ContentItem {

    public String id, title, image, publishDate, categoryTitle, duration, viewed, url, typeTitle, typeId,
            userRoleId, orientation, userRoleTitle;
}
