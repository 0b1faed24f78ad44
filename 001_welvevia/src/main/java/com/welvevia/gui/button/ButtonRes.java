/*
 * Supplies the caption text for each button, looked up by key. ButtonPanel loads this bundle by
 * its class name through ResourceBundle.getBundle and, when localizing, fetches each button name
 * with getString. A name with no entry raises MissingResourceException, which ButtonPanel catches
 * and logs, so that button is never added. The same name is also the key for the button's icon and
 * for ButtonPanel's name-to-button maps, so keys here must match the names passed to
 * initButtonPanel or addButton exactly, including case.
 */
package com.welvevia.gui.button;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle reads getContents once, on the first lookup, into its own key map, and
 * ResourceBundle.getBundle caches the loaded bundle, so the table is in effect fixed once the
 * first caption has been fetched. A null key or value in the table makes that load throw
 * NullPointerException. If a key were repeated, the later row would win, because rows are put into
 * the map in order.
 */
public class ButtonRes extends ListResourceBundle {

    /**
     * Created as String[][], so every value must be a String; storing any other object in it
     * throws ArrayStoreException. Captions starting with <html> are rendered as HTML by Swing: <p>
     * or <P> starts a new line, center or align=center centres it, and font size=-1 makes the text
     * one step smaller. WelveviaButton.setEnabled greys only captions that start with <html>, so
     * plain captions such as "INPUT" keep Swing's default disabled look.
     */
    static final Object[][] contents = new String[][]{
                    {"ioCard", "I/O"},
                    {"panelsCard", "PANELS"},
            {"userCard", "USER"},
            {"memCard", "MEM"},
            {"techCard", "TECH"},
            {"optCard", "OPT"},
                    {"networkEditorCard", "NET"},
                    {"stateCard", "STATES"},
                    {"exit","Exit"},

                // Channelinput Panel
            {"inputsCard" , "INPUT"},
            {"outputsCard" , "OUTPUT"},
            {"insertsCard" , "INSERT"},
            {"miscCard", "MISC"},
            {"txrehCard", "TX/REH"},
            {"fileCard" , "FILE"},
            {"optosCard", "GPI"},
            {"syncCard", "SYNC"},
            {"cueDirCard", "CUE DIR"},
            {"memSetupCard", "SETUP"},
            {"externalMonitorCard", "<html>MON IP<p>+ TB</html>"},
            {"isolateCard", "ISOLATE"},

                // channel numbers
                    {"stereo", "<html><center>Stereo</html>"},
                    {"surround", "<html><center>Surround"},
                    {"stereoSurround", "<html><center>Stereo/<p>Surround"},
                    {"mono", "<html><center>Mono"},

                // cue dir levels
                    {"diag", "<html><center>Diagnostics"},
                    {"channelInputs", "<html><center>Channel<P>Inputs"},
                    {"assignableInserts", "<html><center>Assignable<P>Inserts</html>"},
                    {"mainMonInserts", "<html><center>Main/Mon<P>Inserts"},
                    {"mainInserts", "<html><center>Main<P>Inserts"},
                    {"directInputs", "<html><center>Direct<P>Inputs"},
                    {"outputs", "<html><center>Outputs"},

                // fader view
                    {"surroundView", "<html><center>Surround<p>Chans Only</html>"},
                    {"stereoView", "<html><center>Stereo<p>Chans Only</html>"},
                    {"monoView", "<html><center>Mono<p>Chans Only</html>"},
                    {"allView", "<html><center>All Faders</html>"},

                    {"aView", "A Layer"},
                    {"bView", "B Layer"},
                    {"aAndBView", "<html><center>A & B<p>Layers</html>"},
                    {"channelViews", "<html><center>Channel<P>Views"},
                    {"inputViews", "<html><center>Input<P>Views"},
                {"ioOwnerCard", "<html><p align=center>GRAB<p>LIST</html>"},

                    {"chanCard","CHAN"},
                    {"bussesCard","BUSSES"},
                    {"oscCard","OSC"},
                    {"copyCard","COPY"},
                    {"relaysCard","GPO"},
                    
            {"NTSC","<html><font face=dialog size=-1><p align=center>NTSC</html>"},
            {"PAL","<html><font face=dialog size=-1><p align=center>PAL</html>"},
            {"ntscRate1","<html><font face=dialog size=-1><p align=center>set to 48</html>"},
            {"ntscRate2","<html><font face=dialog size=-1><p align=center>set to 47.952</html>"},
            {"monButtonView","<html><font face=dialog size=-1>Selector<p>(Mon Sel)</html>"},
            {"tbButtonView","<html><font face=dialog size=-1>TalkBack<p>Inputs</html>"},
            {"monIPButtonView","<html><font face=dialog size=-1>Mon Sel<p>(Ext I/P)</html>"},
            {"IPButtonView", "<html><font face=dialog size=-1>Welvevia Meters<p>(Ext I/P)</html>"},

                    {"miscFunc","<html><font face=dialog size=-1>Misc.<p>funcs</html>"},
                    {"chanCut","<html><font face=dialog size=-1>Channel<p>cut</html>"},
                    {"chanFdr","<html><font face=dialog size=-1>Chan fdr<p>open</html>"},
                    {"AutoFade","<html><font face=dialog size=-1>Auto<p>fade</html>"},
            {"cueDirInput", "Input"},

            {"visInput","<html><font face=dialog size=-1>Input ports<p>for inputs 1 & 2</html>"},
            {"visOutput","<html><font face=dialog size=-1>Output ports<p>for direct o/p</html>"},
            {"visAssign","<html><font face=dialog size=-1>Assignable<p>inserts</html>"},
            {"infoCard" , "INFO"},
            {"listsCard" , "LISTS"},
            {"modelsCard" , "MODELS"},
            {"racksCard" , "RACKS"},
            {"messagesCard" , "MSGS"},
            {"pflMonCard" , "PFL MON"},

            {"stateMemoryCard" , "<html><font face=dialog size=-1>VIEW<p>MEM</html>"},
            {"techModeCard" , "<html><font face=dialog size=-1>USER<p>MODE</html>"},
            {"optFileCard" , "<html><font face=dialog size=-1>VIEW<p>OPT</html>"},
            {"inserts" , "INSERTS"},
            {"bussOP" , "<html><font face=\"Dialog\" size=\"2\"><center>Buss<P>Outputs"},
            {"directOutputs" , "<html><font face=\"Dialog\" size=\"2\"><center>Direct<P>Outputs"},
            {"monTbOscOutputs" , "<html><font face=\"Dialog\" size=\"2\"><center>Mon/TB &<P>Osc"},
            {"extMeterOutputs" , "<html><font face=\"Dialog\" size=\"2\"><center>To 3rd Party<P>Meter"},
            
            {"Error" , "ERROR"},
            {"Info" , "INFO"},
            {"Warn" , "WARN"},
            {"History" , "HISTORY"},
            
            {"View_All" , "<html><font face=dialog size=-1>View All</html>"},
            {"View_Pending" , "<html><font face=dialog size=-1>Pending<p>Only</html>"},
            {"View_Pending1" , "View_Pending"},
            {"Info1" , "Info"},
            {"Warn1" , "Warn"},
            {"Error1" , "Error"},
            
            {"singleOpt" , "<html><font face=dialog size=-1>View<p>Current</html>"},
            {"compareOpt" , "<html><font face=dialog size=-1>Compare<p>Options</html>"},
            {"singleMem" , "<html><font face=dialog size=-1>View<p>Memory</html>"},
            {"compareMem" , "<html><font face=dialog size=-1>Compare<p>Memories</html>"},
            
            {"autoFadeCard", "<html>AUTO<p> FADE</html>"},
            {"patialMemCard", "<html>PART<p>MEM</html>"}

    };

    /**
     * Returns the shared static array itself, not a copy. Worked case: with localize true,
     * ButtonPanel asks for "externalMonitorCard" and gets "<html>MON IP<p>+ TB</html>", a two-line
     * caption. If that button is later disabled, WelveviaButton.setEnabled puts its grey font tag
     * right after the leading <html>, and re-enabling the button strips the tag again.
     */
    public Object[][] getContents() {
        // Some values, such as "Info" for "Info1" or "View_Pending" for "View_Pending1", match
        // another key. getString returns them as literal caption text and never looks them up a
        // second time. With localize false, ButtonPanel uses the name itself as the caption and
        // does not consult this table at all.
        return contents;
    }

}
