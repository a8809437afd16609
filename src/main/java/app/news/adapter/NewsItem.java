/*
 * Holds one news row's image URL and title; the longer constructor keeps only those two arguments.
 */
package app.news.adapter;

public class NewsItem {
    public String imageUrl;
    public String title;


    public NewsItem(){

    }

    public NewsItem(String avatar, String imageUrl, String name, String title, String time, String text) {
        this.imageUrl = imageUrl;
        this.title    =   title;

    }

}
