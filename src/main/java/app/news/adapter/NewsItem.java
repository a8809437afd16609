package app.news.adapter;

public class NewsItem {
    public String imageUrl;
    public String title;


    public NewsItem(){

    }

    /**
     * Only imageUrl and title are stored from these arguments.
     */
    public NewsItem(String description, String imageUrl, String phoneNumber, String title, String productName, String price) {
        this.imageUrl = imageUrl;
        this.title    =   title;

    }

}
