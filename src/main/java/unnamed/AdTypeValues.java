package unnamed;

public class AdTypeValues {

    /** Ad network names by type index. */
    public static final String[] names = new String[10];

    static {
        names[9] = "BAIDU";
    }
}
