package app.bean;

// A weather city: its weather id and its name.
public class City {
    public final String id;
    public final String name;

    /**
     * Both values are kept as given; either may be null.
     */
    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
