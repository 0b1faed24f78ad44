/*
 * Record of one account's password and its supervisor and debug flags, as stored in the model's
 * user map; no setters exist, and the copy constructor repeats another instance's values.
 */
package com.welvevia.util.usermode;

public class User {
    private String password;

    private boolean supervisor = false;

    private boolean debug=false;

    public User(String pwd, boolean spr, boolean debug) {
        this.password = new String(pwd);
        this.supervisor = spr;
        this.debug =debug;
    }

    public User(User u) {
        this(u.password, u.supervisor, u.debug);
    }

    public boolean isSupervisor() {
        return supervisor;
    }

    public boolean isDebug(){
        return debug;
    }

    public String getPassword() {
        return password;
    }


    public String toString() {
        return password + " supervisor: "+supervisor+" debug: "+debug;
    }
}
