package com.welvevia.util.inifile;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * Finds converter classes by name and calls them through reflection. packageName is concatenated
 * as is, so it must end with "." to form a qualified name, e.g. "a.b." + "V12" + "IOOperator".
 */
public class IniFileHandler{

	private static final Logger logger = Logger.getLogger(IniFileHandler.class);
	private String packageName;
    private static final String CLASS_NAME_SUFFIX = "IOOperator";
    private static final String LOAD_METHOD_NAME         = "load";
    private static final String SAVE_METHOD_NAME         = "save";
    private static final String UPGRADE_METHOD_NAME         = "upgrade";

    public IniFileHandler(String packageName){
		this.packageName = packageName;
	}

    /**
     * finds the version number and checks to see if it needs converting, if it does pass it to the
     * upgrade handler.
     * @param inifile IniFile
     * @param classNameSuffix String
     * @param targetVersion String
     * @param heading String
     * @param item String
     * @throws IniFileHeadingException
     * @throws IniFileItemException
     * @throws IniFileException
     * @throws InstantiationException
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws ClassNotFoundException
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
	public void upgrade(IniFile inifile, String classNameSuffix, String targetVersion, String heading, String item)
			throws IniFileHeadingException, IniFileItemException, IniFileException,
            InstantiationException, SecurityException,
                   NoSuchMethodException, ClassNotFoundException, InvocationTargetException,
                   IllegalArgumentException, IllegalAccessException {
		String fileVersion       = inifile.getValue(heading, item);
		// Any version that differs from the target triggers a single upgrade step from the file's
		// version. Older and newer versions are treated alike, since no ordering is compared.
		if (!fileVersion.equals(targetVersion)) { //then we need to do a conversion
			performUpgrade(inifile, classNameSuffix, fileVersion);
		}
	}
    
    
    /**
     * Passes the inifile object to the upgrade method of the converter class for the file version.
     * @param inifile IniFile
     * @param classNameSuffix String
     * @param fileVersion String
     * @throws IniFileHeadingException
     * @throws IniFileItemException
     * @throws IniFileException
     * @throws InstantiationException
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws ClassNotFoundException
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private void performUpgrade(IniFile inifile, String classNameSuffix, String fileVersion)
            throws IniFileHeadingException, IniFileItemException, IniFileException, InstantiationException,
                   SecurityException, NoSuchMethodException, ClassNotFoundException, InvocationTargetException,
                   IllegalArgumentException, IllegalAccessException {
        // Upgrade classes use the stripped form, e.g. "1.2" becomes "V12".
        String strippedVersion = getStrippedVersion(fileVersion);
        String converterClassName = packageName + strippedVersion + classNameSuffix;
        logger.warn("upgrading from " + fileVersion + " using " + converterClassName);
        // The converter needs a public no-argument constructor and a public upgrade(IniFile).
        // Otherwise the reflection exceptions propagate, and exceptions from inside upgrade arrive
        // wrapped in InvocationTargetException.
        Class converterClass = Class.forName(converterClassName);
        Class[] methodParam = new Class[]{IniFile.class};
        Method meth = converterClass.getMethod(UPGRADE_METHOD_NAME, methodParam);
        Class[] constParam = new Class[]{};
        Constructor ct = converterClass.getConstructor(constParam);
        Object[] arglist = new Object[]{};
        Object retobj = ct.newInstance(arglist);
        Object[] methodArgList = new Object[]{inifile};
        //invoke upgrade() method on the converter instance
        meth.invoke(retobj, methodArgList);
    }

    /**
     * Drops every dot and prefixes "V": "1.2.3" gives "V123" and "3" gives "V3". As a result
     * "1.23" and "12.3" name the same class.
     */
    private static String getStrippedVersion(String fileVersion) {
        int dotIndex = fileVersion.indexOf(".");
        String strippedString = "";
        while (dotIndex != -1) {
            strippedString += fileVersion.substring(0, dotIndex);
            fileVersion = fileVersion.substring(dotIndex + 1);
            dotIndex = fileVersion.indexOf(".");
        }
        strippedString = "V" + strippedString + fileVersion;
        return strippedString;
    }

    public void handleLoad(IniFile ini, String version) throws IniFileHeadingException, IniFileItemException,
            IniFileException, InstantiationException, SecurityException, NoSuchMethodException,
            ClassNotFoundException, InvocationTargetException, IllegalArgumentException, IllegalAccessException{
		// Unlike upgrades, the version is used as given, with no stripping and no "V" prefix.
		String converterClassName = packageName   + version + CLASS_NAME_SUFFIX;
		Class converterClass = Class.forName(converterClassName);
		Class[] methodParam = new Class[]{IniFile.class};
		Method meth      = converterClass.getMethod(LOAD_METHOD_NAME, methodParam);
		Class[] constParam = new Class[]{};
		Constructor ct        = converterClass.getConstructor(constParam);
		Object[] arglist ={};
		Object retobj      = ct.newInstance(arglist);
		Object[] methodArgList = new Object[]{ini};
		meth.invoke(retobj, methodArgList);

	}

	/**
	 * The converter's save() takes no arguments and its result is cast to IniFile. A null result
	 * is returned as null.
	 */
	public IniFile handleSave(String version) throws IniFileHeadingException, IniFileItemException, IniFileException,
                                                         InstantiationException, SecurityException,
                                                         NoSuchMethodException, ClassNotFoundException,
                                                         InvocationTargetException, IllegalArgumentException,
                                                         IllegalAccessException{
		Object retval = null;
		String converterClassName = packageName + version + CLASS_NAME_SUFFIX;
		Class converterClass = Class.forName(converterClassName);
		Class[] methodParam = new Class[0];
		Method meth      = converterClass.getMethod(SAVE_METHOD_NAME, methodParam);
		Class[] constParam = new Class[0];
		Constructor ct        = converterClass.getConstructor(constParam);
		Object[] arglist ={};
		Object retobj      = ct.newInstance(arglist);
		Object[] methodArgList = new Object[0];
		retval = meth.invoke(retobj, methodArgList);

		return (IniFile) retval;
	}
}
