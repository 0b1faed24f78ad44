/*
 * Holds the account table and the current tech mode, and notifies listeners with MODE_CHANGED
 * whenever the mode switches. Accounts live in a map from user name to User. The map is seeded
 * with an optional service account and merged with the password file on the first successful load.
 * Edits set a dirty flag, and the file is rewritten only when tech mode is left with save
 * requested. The file holds a count, then for each account its name, password and supervisor flag,
 * then a trailing int. The debug flag is not stored, but on load it is restored for the service
 * name only.
 */
package com.welvevia.util.usermode;

import com.welvevia.util.PathIni;
import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventNotifier;
import com.welvevia.util.event.EventType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class TechModeModel extends EventNotifier {

    private static Logger logger = Logger.getLogger(com.welvevia.util.usermode.TechModeModel.class);

    private static final String SERVICE = "calrecservice";

    /** System property holding the service account's password; without it there is no service account. */
    private static final String SERVICE_PASSWORD_PROP = "welveviaServicePassword";

    /**
     * Identity token for mode-change events; listeners compare against it with ==.
     */
    public static final EventType MODE_CHANGED = new DefaultEventType();

    private static String DEFAULT_PASSWORD_FILENAME = "Superman.jpg";

    /**
     * Always one of the TechMode constants; starts as user mode.
     */
    private TechMode frontendMode;

    /**
     * An empty string means no named user; it is updated together with currentUser.
     */
    private String currentUserName = "";

    /**
     * Null in user mode; isSupervisor and isDebug treat null as false.
     */
    private User currentUser;

    private HashMap users;

    /**
     * True while the map has edits that have not been written to the password file.
     */
    private boolean pwdDataChanged;

    /**
     * Set only after a load whose trailing value matched; later loads then return at once.
     */
    private boolean loaded=false;
    
    public TechModeModel() {
        frontendMode=TechMode.FE_USER_MODE;
        users=new HashMap();
        String servicePassword = System.getProperty(SERVICE_PASSWORD_PROP);
        if (servicePassword != null) {
            User serviceUser = new User(servicePassword,false,true);
            users.put(SERVICE.toUpperCase(), serviceUser);
        }
        
    }

    public boolean nameExists(String name) {
        return users.containsKey(name);
    }

    public TechMode getTechMode() {
        return frontendMode;
    }

    /**
     * The name must be a key in users, as callers check beforehand with nameExists; the comparison
     * is exact and case-sensitive.
     */
    public boolean passwordOK(String name, String password) {
        User user = (User) users.get(name);
        return user.getPassword().equals(password);
    }

    public boolean isSupervisor(){
        return (currentUser!=null)&& currentUser.isSupervisor();
    }

    public boolean isDebug(){
        return (currentUser!=null)&&currentUser.isDebug();
    }

    public boolean isUserMode(){
        return frontendMode==TechMode.FE_USER_MODE;
    }
    
    /**
     * The mode is chosen by priority: supervisor wins over debug, and any other account is
     * technician. The name must be present in users.
     */
    public void changeCurrentUser(String name) {
        User user = (User) users.get(name);
        currentUser = user;
        currentUserName =name;
        if (currentUser.isSupervisor()) {
            frontendMode = TechMode.FE_SUPERVISOR_MODE;
        } else if (currentUser.isDebug()) {
            frontendMode = TechMode.FE_DEBUG;
        } else {
            frontendMode = TechMode.FE_TECHNICIAN_MODE;
        }
        fireEventChanged(MODE_CHANGED, frontendMode, this);
    }
    
    
    public boolean passwordsChanged(){
        return pwdDataChanged;
    }

    /**
     * With false the file is not written and the dirty flag is cleared. With true the flag is
     * cleared only if the write succeeds. The user is then cleared and MODE_CHANGED fires with
     * user mode.
     */
    public void setUserMode(boolean savePasswordFile) {
        // A failed save keeps the changes marked, so leaving Tech Mode again offers to save them.
        pwdDataChanged = savePasswordFile && !savePasswordFile();
        currentUser=null;
        currentUserName="";
        frontendMode=TechMode.FE_USER_MODE;
        fireEventChanged(MODE_CHANGED, frontendMode, this);
    }


    public void setCurrentUserName(String name){
        currentUserName=name;
    }
    
    public String getCurrentUserName() {
        return currentUserName;
    }


    /**
     * Returns the map's live key-set view: later account changes show through it, and removals
     * from it remove accounts.
     */
    public Set getAllUserNames() {
        return users.keySet();
    }
    
    /**
     * Returns a copy, so callers may change it freely; the current name is excluded.
     */
    public Set getOtherUserNames() {
        Set userSet = new HashSet(users.keySet());
        userSet.remove(currentUserName);
        return userSet;
    }

    /**
     * Replaces the entry with a new User that keeps the current flags; currentUser must be set,
     * and it still refers to the old User object afterward.
     */
    public void updateCurrentUserPassword(String pwd){
        boolean spvUser = currentUser.isSupervisor();
        boolean debug = currentUser.isDebug();
        users.remove(currentUserName);
        users.put(currentUserName, new User(pwd, spvUser, debug));
        pwdDataChanged=true;
    }

    /**
     * Sets up a placeholder supervisor with an empty password and no name for use when the
     * password file cannot be loaded; it is not added to the map.
     */
    public void changeToSupervisor(){
        logger.warn("Defaulting to Supervisor mode..");
        currentUser = new User("",true, false);
        currentUserName="";
        frontendMode = TechMode.FE_SUPERVISOR_MODE;
        fireEventChanged(MODE_CHANGED, frontendMode, this);
    }

    /**
     * Read errors propagate after the stream is closed. Entries parsed before a failure stay in
     * the map, and loaded stays false, so the next call reads the file again.
     */
    public void loadPasswordFile() throws Exception {
        if (loaded) {
            return;
        }

        String fullname = PathIni.instance().getCustPath() + DEFAULT_PASSWORD_FILENAME;
        if (fullname == null) {
            logger.warn("password file not found");
            throw new Exception("password file not found");
        }
        File pwf = new File(fullname);

        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(pwf)));
        int rdCheckSum;
        // the checksum is not computed; the file must hold 0
        int checkSum = 0;
        try {
            int nEntries = in.readInt();
            for (int i = 0; i < nEntries; i++) {
                String username = in.readUTF();
                String pwd = in.readUTF();
                boolean spvUser = in.readBoolean();
                User user;
                // The debug flag is not in the file, so only the service account's name gets it.
                if (username.equals(SERVICE.toUpperCase())) {
                    user = new User(pwd, spvUser,true);
                } else {
                    user = new User(pwd, spvUser,false);
                }
                // put replaces any entry with the same name, including the service account built
                // from the system property.
                users.put(username, user);
            }
            rdCheckSum = in.readInt();
        } finally {
            in.close();
        }
        if (rdCheckSum != checkSum) {
            logger.error("Password file checksum invalid");
            throw new Exception("Password file checksum invalid");
        }
        loaded=true;
    }

    public boolean isFileLoaded() {
        return loaded;
    }

    /** @return whether the file was written */
    private boolean savePasswordFile() {
        DataOutputStream out = null;
        try {
            String fullname = PathIni.instance().getCustPath() + DEFAULT_PASSWORD_FILENAME;
            File pwf = new File(fullname);
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(pwf)));
            int checkSum = 0;
            // Writes the layout that loadPasswordFile reads, ending with the 0 it accepts; debug
            // flags are not written.
            Iterator it = users.keySet().iterator();
            int numEntries = users.keySet().size();
            if (logger.isInfoEnabled()) {
            	logger.info("Saving password file... (" + numEntries + " user entry/entries)");
            }
            out.writeInt(numEntries);
            while (it.hasNext()) {
                String usrn = (String) it.next();
                User usr = (User) users.get(usrn);
                out.writeUTF(usrn);
                out.writeUTF(usr.getPassword());
                out.writeBoolean(usr.isSupervisor());
            }
            out.writeInt(checkSum);
            // Closing flushes the buffered stream; an error during that close also goes to the
            // catch block and returns false.
            out.close();
            logger.warn("Password file saved.");
            return true;
        } catch (Exception ex) {
            logger.error("Error saving password file..", ex);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    logger.error("Error closing password file..", e);
                }
            }
            return false;
        }
    }


    /**
     * An empty set changes nothing, not even the dirty flag; names that are not present are
     * ignored.
     */
    public void removeUsers(Set usersToDeleteSet) {
        if (usersToDeleteSet.size() != 0) {
            Iterator iter = usersToDeleteSet.iterator();
            while (iter.hasNext()) {
                users.remove(iter.next());
            }
            pwdDataChanged = true;
        }
    }

    /**
     * New accounts are never debug. A supervisor becomes the current user only when no name is
     * set, as after changeToSupervisor; frontendMode is left unchanged and no event fires.
     */
    public void addUser(String name, String password,boolean asSupervisor){
        User usr = new User(password, asSupervisor, false);
        users.put(name, usr);
        pwdDataChanged = true;
        if(asSupervisor && currentUserName.length()==0){
            currentUser = usr;
            currentUserName = name;
        }
    }

}
