/*
 * A plain holder with getters only; Gson fills the fields by name, so each field name must match
 * its JSON key, and a missing key leaves the field null. equals and hashCode cover the same seven
 * fields, so two entries with equal values are equal and hash alike.
 */
package mini.moon.recommendation;

import java.util.Objects;

/**
 * One recommended app, read by Gson from the remote-config JSON list: its store package, texts and
 * images.
 */
public class ItemRecommendedApp {
    private String packageName;
    private String title;
    private String description;
    /**
     * Boxed, so it stays null when the JSON has no rate.
     */
    private Double rate;
    private String size;
    private String iconUrl;
    private String coverUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Double getRate() {
        return rate;
    }

    public String getSize() {
        return size;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemRecommendedApp)) return false;
        ItemRecommendedApp that = (ItemRecommendedApp) o;
        // Objects.equals treats two nulls as equal; rate compares with Double.equals, under which
        // 0.0 and -0.0 differ.
        return Objects.equals(packageName, that.packageName) && Objects.equals(title, that.title)
                && Objects.equals(description, that.description) && Objects.equals(rate, that.rate)
                && Objects.equals(size, that.size) && Objects.equals(iconUrl, that.iconUrl)
                && Objects.equals(coverUrl, that.coverUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, title, description, rate, size, iconUrl, coverUrl);
    }
}
