/*
 * Pairs two strings from one feed entry, such as thumbnail and image URLs.
 */
package app.mix;

public class MixItem {
    public String thumbUrl;
    public String imageUrl;

    public MixItem(String thumbUrl, String imageUrl) {
        this.thumbUrl = thumbUrl;
        this.imageUrl = imageUrl;
    }
}
