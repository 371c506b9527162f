/*
 * Simple XML maps the root i element and its inline d children to Item objects; strict false lets
 * unknown elements and attributes pass without failing the parse.
 */
package model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.util.List;

// A danmaku document: <i> with one <d p="time,type,size,color,...">text</d> per comment.
@Root(name = "i", strict = false)
public class DanmakuData {
    @ElementList(entry = "d", inline = true, required = false)
    private List<Item> a;

    /**
     * Can return null when the document has no d entries, since the list is not required.
     */
    public List<Item> getItems() {
        return a;
    }

    @Root(name = "d", strict = false)
    public static class Item {
        @Attribute(name = "p", required = false)
        public String params;
        @Text(required = false)
        public String text;
    }
}
