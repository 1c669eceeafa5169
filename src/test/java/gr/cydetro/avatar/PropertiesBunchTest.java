/*
 * Checks PropertiesBunch, the typed property store that each Avatar carries. It covers setting and
 * reading each value type, the change events, defaults for missing names, and the exceptions for a
 * missing value or a null name.
 */
package gr.cydetro.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PropertiesBunchTest {

    @Test
    public void setsAndGetsTypedValuesAndTellsEachChange() throws Exception {
        PropertiesBunch bunch = new Avatar().getPropertiesBunch();
        final List<String> heard = new ArrayList<String>();
        bunch.addPropertyChangeListener(e -> heard.add(e.getPropertyName() + "=" + e.getNewValue()));
        bunch.setProperty("object", Color.RED);
        bunch.setStringProperty("string", "text");
        bunch.setBooleanProperty("boolean", true);
        bunch.setIntegerProperty("int", 1);
        bunch.setLongProperty("long", 2L);
        bunch.setShortProperty("short", (short) 3);
        bunch.setByteProperty("byte", (byte) 4);
        bunch.setDoubleProperty("double", 5.5);
        bunch.setFloatProperty("float", 6.5f);
        // Setting int to the same value again fires no event, so the list below names int only
        // once.
        bunch.setIntegerProperty("int", 1);

        assertEquals(Color.RED, bunch.getProperty("object"));
        assertEquals("text", bunch.getStringProperty("string"));
        assertTrue(bunch.getBooleanProperty("boolean"));
        assertEquals(1, bunch.getIntegerProperty("int"));
        assertEquals(2L, bunch.getLongProperty("long"));
        assertEquals(3, bunch.getShortProperty("short"));
        assertEquals(4, bunch.getByteProperty("byte"));
        assertEquals(5.5, bunch.getDoubleProperty("double"), 0);
        assertEquals(6.5f, bunch.getFloatProperty("float"), 0);
        // One event for each first setting, in the order set, each carrying its new value.
        assertEquals("[object=" + Color.RED + ", string=text, boolean=true, int=1, long=2, short=3, byte=4, double=5.5, float=6.5]",
                heard.toString());
    }

    @Test
    public void defaultsStandOnlyForMissingValues() {
        PropertiesBunch bunch = new Avatar().getPropertiesBunch();
        bunch.setIntegerProperty("int", 1);
        // A default applies only when the name is missing, so the stored 1 wins over 9.
        assertEquals(1, bunch.getIntegerProperty("int", 9));
        assertEquals(9, bunch.getIntegerProperty("missing", 9));
        assertEquals("none", bunch.getStringProperty("missing", "none"));
    }

    @Test
    public void aMissingValueOrANullNameIsRefused() {
        PropertiesBunch bunch = new Avatar().getPropertiesBunch();
        try {
            // Reading a missing value without a default throws, and the exception names the
            // property.
            bunch.getDoubleProperty("missing");
            fail();
        } catch (PropertyDoesNotExistException e) {
            assertEquals("missing", e.getProperty());
        }
        try {
            // A null name is refused even when setting.
            bunch.setDoubleProperty(null, 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
