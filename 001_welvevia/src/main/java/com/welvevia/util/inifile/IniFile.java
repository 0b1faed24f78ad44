/*
 * Holds an INI-style configuration in memory as named headings of item/value strings, reading it
 * from a text file and writing it back. Headings live in a sorted map for lookup and in a list
 * that fixes file order. Setters create missing headings on demand, and the typed getters parse
 * the stored strings. loadText replaces all content with what a file holds, while saveText and
 * getChecksum walk the headings in list order, so a saved file read back keeps its heading
 * sequence.
 */
package com.welvevia.util.inifile;

import com.welvevia.util.CheckSumHelper;
import com.welvevia.util.FileCopyUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class IniFile {

    private static final Logger logger = Logger.getLogger(IniFile.class.getName());

 	/**
 	 * Calling this for a title that already exists replaces its heading with a new empty one,
 	 * dropping its items, but the list keeps the title at its first position, so file order does
 	 * not change.
 	 */
 	public void addHeading(String title) {
		IniFileHeading heading = new IniFileHeading(title);

		headings.put(title, heading);

		if (!headingList.contains(title)) {
			headingList.add(title);
		}
	}

	public void removeHeading(String title) {
		headings.remove(title);
		headingList.remove(title);
	}

	public IniFileHeading getHeading(String title) throws IniFileHeadingException {
		IniFileHeading heading = (IniFileHeading)headings.get(title);

		if (heading == null) {
			throw new IniFileHeadingException("Could not find heading \"" + title +
											  "\"", title);
		}

		return heading;
	}

	public void removeItem(String headingName, String item)
		throws IniFileHeadingException
	{
		IniFileHeading heading = getHeading(headingName);
		heading.removeItem(item);
	}

	/**
	 * A missing heading is created and the call repeated; the retry finds the new heading, so the
	 * recursion goes only one level deep.
	 */
	public void setValue(String headingName, String item, String value) {
		try {
			IniFileHeading heading = getHeading(headingName);
			heading.setValue(item, value);

		} catch (IniFileHeadingException ex) {
			addHeading(headingName); // add the heading
			setValue(headingName, item, value); // then add item and value
		}
	}

	public void setValue(String heading, String item, int value) {
		setValue(heading, item, String.valueOf(value));
	}

    /**
     * Booleans are stored as 1 or 0, the integer form that getBooleanValue checks first.
     */
    public void setValue(String heading, String item, boolean value) {
        int val = value ? 1  : 0;
		setValue(heading, item, String.valueOf(val));
	}

	public void setValue(String heading, String item, double value) {
		setValue(heading, item, String.valueOf(value));
	}

	public void setValue(String heading, String item, long value) {
		setValue(heading, item, String.valueOf(value));
	}

	/**
	 * The keys come from the TreeMap, so they are in sorted order, not the file order that
	 * headingList keeps.
	 */
	public Set getHeadings() {
		return headings.keySet();
	}

	public Collection getItems(String headingName)
		throws IniFileHeadingException
	{
		Collection items   = null;
		IniFileHeading heading = getHeading(headingName);

		if (heading != null) {
			items = heading.getItems();
		}

		return items;
	}

	/**
	 * Return the existance of a heading
	 * @param headingName String to test if the heading exists.
	 * @return booelan True if the heading exists, false otherwise.
	 */
	public boolean headingExists(String  headingName) {
		boolean exists = false;
		try {
			IniFileHeading heading = getHeading(headingName);
			exists = (heading != null);
		} catch (IniFileException ex) {
			exists = false;
		}

		return exists;
    }

	public boolean itemExists(String headingName, String item) {
		boolean exists = false;
		try {
			IniFileHeading heading = getHeading(headingName);
			if (heading != null) {
				exists = heading.entryExists(item);
			} else {
				exists = false;
			}
		} catch (IniFileException ex) {
			exists = false;
		}

		return exists;
	}

	public String getValue(String headingName, String item)
		throws IniFileHeadingException, IniFileItemException
	{
		String         value   = null;
		IniFileHeading heading = getHeading(headingName);

		if (heading != null) {
			value = heading.getValue(item);
		}
		
		return value;
	}

	public int getIntValue(String heading, String item)
		throws NumberFormatException, IniFileHeadingException, IniFileItemException
	{
		try {
			// Any parse failure, such as "12a" or a value with leading spaces, is rethrown with
			// the heading and item named in the message.
			return Integer.parseInt(getValue(heading, item));
		} catch (NumberFormatException ex) {
			throw new NumberFormatException("Value for \"" + item + "\" in heading \"" + heading +
											"\" is not valid");
		}
	}

	public long getLongValue(String heading, String item)
		throws NumberFormatException, IniFileHeadingException, IniFileItemException
	{
		try {
			return Long.parseLong(getValue(heading, item));
		} catch (NumberFormatException ex) {
			throw new NumberFormatException("Value for \"" + item + "\" in heading \"" + heading +
											"\" is not valid");
		}
	}

	public boolean getBooleanValue(String heading, String item)
		throws NumberFormatException, IniFileHeadingException, IniFileItemException {
	    try {
	        // Any integer other than 1 reads as false, so a stored 2 gives false rather than an
	        // error.
	        int value = getIntValue(heading, item);
	        return value == 1? true  : false;
	    } catch (NumberFormatException ex) { // not numeric, accept "true" or "false"
            // Only the exact lower-case words true and false are accepted here; TRUE or yes still
            // throw.
            String value = getValue(heading, item);
            if (value.equals(Boolean.TRUE.toString()) || value.equals(Boolean.FALSE.toString())) {
                return Boolean.valueOf(value);
            } else {
                throw new NumberFormatException("Value for \"" + item + "\" in heading \"" + heading +
                                                "\" is not valid");

            }
	    }
	}

    /**
	 * Reads data in from a text file.
	 * Returns false if the file does not exist.
	 * @param path
	 */
	public boolean loadText(String path) throws IOException {
        // A missing file returns false before anything is cleared, so the current content
        // survives; an existing file replaces it entirely.
        File f = new File(path);
        String canonicalPath = f.getCanonicalPath();
        if (!f.exists()) {
            return false;
        }

		headings.clear();
		headingList.clear();
		boolean success = false;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(path));

			logger.info("Reading "+ canonicalPath);
			// Items that come before the first bracketed line are stored under this heading name,
			// which setValue creates.
			String lastHeading = "NoHeading";
			String line        = null;

			do {
				line = in.readLine();

				if (line != null) {
					line = line.trim();
					// Discard empty lines and comments
					if (line.equals("") || line.startsWith(";")) {
						// In a do-while, continue jumps to the loop condition, which is still true
						// here, so reading goes on with the next line.
						continue;
					}

					// Is it a Heading?
					if (line.startsWith("[")) {
						// For "[Display]" this gives "Display]" and then "Display"; without a
						// closing bracket, start returns an empty title.
						line        = end(line, "[");
						line        = start(line, "]");
						addHeading(line);
						lastHeading = line;
					} else {
						// Only the first '=' splits the line, so "path=a=b" gives item "path" and
						// value "a=b". Neither part is trimmed again, and a line with no '=' gives
						// an empty item and an empty value.
						String item  = start(line, "=");
						String value = end(line, "=");
						setValue(lastHeading, item, value);
					}
				}
			} while (line != null);
			// This is reached only when the whole file was read; an IOException propagates after
			// the reader is closed.
			success = true;
		} finally {
			if (in != null) in.close();
		}
		return success;
	}

	/**
	 * Heading names, keys and values are concatenated as bytes in file order with no separators.
	 * The heading named by checksumHeading is skipped, and none is skipped when it is null.
	 * getBytes uses the platform default charset.
	 */
	public long getChecksum(String checksumHeading) throws IniFileItemException, IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // work out the checksum
        
        for (Iterator headingIter = headingList.iterator(); headingIter.hasNext();){
            String headingEntry = (String) headingIter.next();
            if (checksumHeading == null || !checksumHeading.equals(headingEntry)){
                IniFileHeading thisHeading = (IniFileHeading) headings.get(headingEntry);        
                baos.write(thisHeading.getName().getBytes());
                List   headingItems = thisHeading.entryList();

                for (Iterator itemsIter = headingItems.iterator(); itemsIter.hasNext(); ) {
                    String key   = (String) itemsIter.next();
                    String value = thisHeading.getValue(key);
                    baos.write(key.getBytes());
                    baos.write(value.getBytes());
                }
            }                
        }
        baos.flush();
        baos.close();
        return new CheckSumHelper().getCheckSum(baos.toByteArray());
	}

	/**
	 * Method to save the data to a non binary text file.
	 *
	 * @param path
	 * @throws IniFileException
	 */
	public void saveText(String path) throws IniFileException {
        // if the file is read only, force it to accept writes
        File file = new File(path);
        // A read-only file is made writable with the Windows attrib command before writing. A
        // failure there is only logged, and the FileWriter below then raises the error.
        if (file.exists() && !file.canWrite()){
            try {
                Process proc = Runtime.getRuntime().exec(new String[] {"attrib", "-R", path});
                proc.waitFor();
            } catch (Exception ex){
                logger.error(ex);
            }

        }
        PrintWriter out = null;
		try {
			out = new PrintWriter(new BufferedWriter(new FileWriter(path)));
            writeText(out, null);
			// The writer is closed before copyFile runs, so that call sees the finished file;
			// closing again in finally has no effect on a closed PrintWriter.
			out.close();
            FileCopyUtil.copyFile(file);
		} catch (Exception e) {
            logger.error("reading inifile ", e);
			// Every failure, including one from copyFile, is rethrown as an IniFileException that
			// carries only the original message.
			throw new IniFileException(e.getMessage());
		} finally{
            if (out != null){
                out.close();
            }
        }
	}

    /**
     * The header lines start with ';' so loadText skips them when the file is read back.
     */
    protected void writeText(PrintWriter out, String ignore) throws IniFileException, IOException {
        out.println("; ~~ Kestrel Desk Configuration File ~~");
        out.println("; This file is generated automatically - it must NOT be manually edited.");
        out.println("; Doing so may render the desk inoperable");
        out.println();

        writeToFile(out, ignore);
    }

    protected void writeToFile(PrintWriter out, String ignore) {
        for (Iterator headingIter = headingList.iterator(); headingIter.hasNext();){
            String headingEntry = (String) headingIter.next();
            // Passing null writes every heading; otherwise the heading with exactly that title is
            // left out.
            if (ignore == null || !ignore.equals(headingEntry)) {
                IniFileHeading thisHeading = (IniFileHeading) headings.get(headingEntry);
                // Each heading is written as [name], then its item=value lines in entryList order,
                // then a blank line, which is the format loadText parses.
                out.println("[" + thisHeading.getName() + "]");
                List headingItems = thisHeading.entryList();

                for (Iterator itemsIter = headingItems.iterator(); itemsIter.hasNext();) {
                    String item = (String) itemsIter.next();
                    String value = thisHeading.getValue(item);
                    out.println(item + "=" + value);
                }
                out.println();
            }
        }
    }

	/**
	 * Returns the text before the first occurrence of w, or an empty string when w is absent.
	 */
	private String start(String s, String w) {
		String retVal = "";

		if (s.indexOf(w) != -1) {
			retVal = s.substring(0, s.indexOf(w));
		}

		return retVal;
	}

	/**
	 * Returns the text after the first occurrence of w, or an empty string when w is absent; for
	 * "a=b" and "=" it gives "b".
	 */
	private String end(String s, String w) {
		String retVal = "";

		if (s.indexOf(w) != -1) {
			retVal = s.substring(s.indexOf(w) + w.length());
		}

		return retVal;
	}

	/**
	 * Both must hold the same titles. headings maps each title to its data, and headingList
	 * records the insertion order used for writing and checksums; addHeading and removeHeading
	 * update them together.
	 */
	private Map     headings    = new TreeMap();
	private List    headingList = new LinkedList();

}
