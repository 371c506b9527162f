package bean;

// One film of a ranking list, as the ranking screen reads it from the backend.
public final class RankingItem {
    /**
     * The film's place in the list, as the backend numbers it.
     */
    public int ranking;
    public String vodId;
    public String vodName;
    public String vodPic;
    public String vodContent;
    public String vodRemarks;
    public int playCount;
    public String siteKey;
}
