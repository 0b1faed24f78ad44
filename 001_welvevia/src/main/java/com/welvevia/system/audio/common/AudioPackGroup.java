/*
 * Defines a fixed set of audio pack group layouts, each made of a display name, a group count and
 * a group options string, and picks one for the current desk type. Both lookups read DeskType, so
 * the desk type must be set first. Both return null on a desk type they do not handle.
 */
package com.welvevia.system.audio.common;

import com.welvevia.system.kind.DeskType;

public class AudioPackGroup
{
    private String name;
    private final int numGroups;
    /**
     * The two-argument lookup compares this value as a whole string; its characters are not parsed
     * here.
     */
    private String groupOptions;

    public static AudioPackGroup EIGHT_MONO_STEREO = new AudioPackGroup("8 mono or 8 stereo", 8, "110110110110110110110110");
    public static AudioPackGroup FOUR_MONO_STEREO  = new AudioPackGroup("4 mono or 4 stereo", 4, "110110110110");
    public static AudioPackGroup EIGHT_MONO_ST_SURR= new AudioPackGroup("8 st or 4 surr or 4 mono", 8, "011011011011110110110110");

    /**
     * The constructor is private, so the three constants are the only instances that exist.
     */
    private AudioPackGroup(String name, int numGroups, String groupOptions)
    {
        this.name = name;
        this.numGroups = numGroups;
        this.groupOptions = groupOptions;
    }

    public String getName()
    {
        return name;
    }

    public final int getNumGroups()
    {
        return numGroups;
    }

    public String getGroupOptions()
    {
        return groupOptions;
    }

    /**
     * On alpha and sigma desks, value is ignored. An exact match with EIGHT_MONO_STEREO's options
     * picks that pack, and any other string, including null, picks EIGHT_MONO_ST_SURR. On zeta
     * desks only value counts: 4 gives FOUR_MONO_STEREO, 8 gives EIGHT_MONO_STEREO, and anything
     * else gives null.
     */
    public static AudioPackGroup getAudioPackGroup(int value, String groupOptionsVal)
    {
        AudioPackGroup audioPackGroup = null;

        if(DeskType.isAlpha() || DeskType.isSigma())
        {
            // alpha and sigma desks pick the pack from the group options string
            if(EIGHT_MONO_STEREO.getGroupOptions().equals(groupOptionsVal))
            {
                audioPackGroup = EIGHT_MONO_STEREO;
            }
            else
            {
                audioPackGroup = EIGHT_MONO_ST_SURR;
            }
        }
        else if (DeskType.isZeta())
        {
            if (value == FOUR_MONO_STEREO.getNumGroups())
            {
                audioPackGroup = FOUR_MONO_STEREO;
            }
            else if (value == EIGHT_MONO_STEREO.getNumGroups())
            {
                audioPackGroup = EIGHT_MONO_STEREO;
            }
        }
        return audioPackGroup;
    }

    /**
     * On alpha and sigma desks, value is ignored and the result is always EIGHT_MONO_STEREO. On
     * zeta, the switch maps 4 and 8 the same way the two-argument form does, and other values or
     * desk types give null. EIGHT_MONO_ST_SURR is never returned here.
     */
    public static AudioPackGroup getAudioPackGroup(int value)
    {
        AudioPackGroup audioPackGroup = null;

        if(DeskType.isAlpha())
        {
            audioPackGroup = EIGHT_MONO_STEREO;
        }
        else if(DeskType.isSigma())
        {
            audioPackGroup = EIGHT_MONO_STEREO;
        }
        else if(DeskType.isZeta())
        {
            switch(value)
            {
                case 4:
                    audioPackGroup = FOUR_MONO_STEREO;
                    break;
                case 8:
                    audioPackGroup = EIGHT_MONO_STEREO;
                    break;
            }
        }

        return audioPackGroup;
    }



    public String toString()
    {
        return name;
    }
}
