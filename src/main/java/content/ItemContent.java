package content;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the profile tabs (info rows, photos, gifts), after Android Studio's list-fragment template.
 * items is the shared list the fragments show when built without their own.
 */
public class ItemContent {

    /**
     * One static, mutable list for the whole process; what one caller adds, every fragment reading
     * it sees.
     */
    public static final List<GiftItem> items = new ArrayList<>();

    /**
     * One row: name is the label, content the value (or the image url), code the field code (or,
     * for a received gift, its svga url) and type the field type (3 = a JSON list of tags).
     */
    public static class GiftItem implements java.io.Serializable {
        /**
         * name and content are fixed at construction; code and type can change later.
         */
        public final String name;
        public final String content;
        public String code;
        /**
         * 0 unless the four-argument constructor sets it.
         */
        public int type;

        public GiftItem(String name, String content) {
            this.name = name;
            this.content = content;
        }

        public GiftItem(String name, String content, String code) {
            this(name, content);
            this.code = code;
        }

        public GiftItem(String name, String content, String code, int type) {
            this(name, content, code);
            this.type = type;
        }

        @Override
        public String toString() {
            // A plain text list shows content, not name.
            return content;
        }
    }
}
