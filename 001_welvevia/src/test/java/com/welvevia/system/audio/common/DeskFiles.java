package com.welvevia.system.audio.common;

import static org.junit.Assert.assertTrue;

import com.welvevia.util.event.EventListener;
import com.welvevia.util.event.EventType;
import com.welvevia.util.inifile.IniFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/** Test data and small checks shared by the desk tests. */
class DeskFiles {

    static File file(String name) throws Exception {
        return new File(DeskFiles.class.getResource("/com/welvevia/system/audio/" + name).toURI());
    }

    /** The shipped sample desk, in the install copy the tests run in. */
    static final File CONFIG = new File("cust1/config.ini");
    static final File SETUP = new File("cust1/SETUP.INI");

    static IniFile load(String name) throws Exception {
        return load(file(name));
    }

    static IniFile load(File file) throws Exception {
        IniFile ini = new IniFile();
        assertTrue(ini.loadText(file.getPath()));
        return ini;
    }

    /** The port ids as ranges, e.g. "32-63,160-191". */
    static String ranges(Port[] ports) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ports.length; i++) {
            int id = ports[i].getID();
            if (i > 0 && ports[i - 1].getID() == id - 1) {
                if (i + 1 < ports.length && ports[i + 1].getID() == id + 1) {
                    continue;
                }
                sb.append('-').append(id);
            } else {
                sb.append(sb.length() > 0 ? "," : "").append(id);
            }
        }
        return sb.toString();
    }

    /** Records the events it gets; flush waits for the Swing thread that delivers them. */
    static class Recorder implements EventListener {
        final List events = new ArrayList();
        final List closures = new ArrayList();

        public void eventGenerated(EventType eventType, Object closure, Object source) {
            events.add(eventType);
            closures.add(closure);
        }

        List flush() throws Exception {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            return events;
        }
    }
}
