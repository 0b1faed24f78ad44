/*
 * Defines a fixed set of audio packs, each with a desk type, name, numeric value, channel limits
 * and group, and registers each one in a static map by value as it is constructed. Callers look a
 * pack up by value or walk all packs sorted by name; the private constructor means no other packs
 * can be made.
 */
package com.welvevia.system.audio.common;

import com.welvevia.system.kind.DeskType;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AudioPack
{
	/**
	 * Must stay declared before the pack constants: static fields initialise in textual order, so
	 * the map has to exist before the first constructor puts into it, or building PACK_DEMO would
	 * throw NullPointerException.
	 */
	private static final Map audioPackMap = new HashMap();

	private DeskType deskType;
	private String name;
	private int value;
	private int maxChannels;
	private int maxStereoChannels;
	private int minMonoChannels;
	private int maxSurroundChannels;
	private AudioPackGroup group;

	/**
	 * In every constant here maxChannels equals maxStereoChannels plus minMonoChannels, e.g. B1:
	 * 28 + 24 = 52; the constructor does not check this.
	 */
	public static final AudioPack PACK_DEMO = new AudioPack(DeskType.UNKNOWN, "Demo", 0, 72, 24, 48, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_A1 = new AudioPack(DeskType.SIGMA, "A1", 1, 38, 26, 12, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_A2 = new AudioPack(DeskType.SIGMA, "A2", 2, 36, 36, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_B1 = new AudioPack(DeskType.SIGMA, "B1", 3, 52, 28, 24, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_B2 = new AudioPack(DeskType.SIGMA, "B2", 4, 44, 44, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_C1 = new AudioPack(DeskType.SIGMA, "C1", 5, 62, 32, 30, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_C2 = new AudioPack(DeskType.SIGMA, "C2", 6, 50, 50, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_D1 = new AudioPack(DeskType.SIGMA, "D1", 7, 72, 48, 24, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_D2 = new AudioPack(DeskType.SIGMA, "D2", 8, 62, 62, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_A = new AudioPack(DeskType.ALPHA, "A", 9, 64, 64, 0, 20, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_B = new AudioPack(DeskType.ALPHA, "B", 10, 80, 80, 0, 20, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_C = new AudioPack(DeskType.ALPHA, "C", 11, 96, 96, 0, 20, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_D = new AudioPack(DeskType.ALPHA, "D", 12, 120, 96, 24, 20, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_E = new AudioPack(DeskType.ALPHA, "E", 13, 130, 96, 34, 20, AudioPackGroup.EIGHT_MONO_STEREO);
	/**
	 * Names repeat across desk types: "B1", "C1" and "D1" exist for SIGMA (values 3, 5, 7) and
	 * ALPHA (14, 15, 16), and "A" to "D" for both ALPHA and ZETA, so the value, not the name,
	 * identifies a pack.
	 */
	public static final AudioPack PACK_A_B1 = new AudioPack(DeskType.ALPHA, "B1", 14, 88, 64, 24, 20, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_A_C1 = new AudioPack(DeskType.ALPHA, "C1", 15, 108, 72, 36, 20, AudioPackGroup.EIGHT_MONO_STEREO);
	public static final AudioPack PACK_A_D1 = new AudioPack(DeskType.ALPHA, "D1", 16, 130, 72, 58, 20, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_A4 = new AudioPack(DeskType.ZETA, "A4", 17, 32, 24, 8, 0, AudioPackGroup.FOUR_MONO_STEREO);
    public static final AudioPack PACK_A4S = new AudioPack(DeskType.ZETA, "A4S", 18, 30, 30, 0, 0, AudioPackGroup.FOUR_MONO_STEREO);
    public static final AudioPack PACK_Z_A = new AudioPack(DeskType.ZETA, "A", 19, 29, 21, 8, 0, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_Z_AS = new AudioPack(DeskType.ZETA, "AS", 20, 26, 26, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_Z_B = new AudioPack(DeskType.ZETA, "B", 21, 40, 30, 10, 0, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_Z_BS = new AudioPack(DeskType.ZETA, "BS", 22, 36, 36, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_Z_C = new AudioPack(DeskType.ZETA, "C", 23, 56, 32, 24, 0, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_Z_CS = new AudioPack(DeskType.ZETA, "CS", 24, 48, 48, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_Z_D = new AudioPack(DeskType.ZETA, "D", 25, 66, 42, 24, 0, AudioPackGroup.EIGHT_MONO_STEREO);
    public static final AudioPack PACK_Z_DS = new AudioPack(DeskType.ZETA, "DS", 26, 57, 57, 0, 0, AudioPackGroup.EIGHT_MONO_STEREO);

	//surround packs

	public static final AudioPack PACK_E3 = new AudioPack(DeskType.ALPHA, "E3", 27, 144, 92, 52, 20, AudioPackGroup.EIGHT_MONO_ST_SURR);
	/**
	 * The surround-group packs are all ALPHA; E5 has a surround limit of 17 where the others have
	 * 20.
	 */
	public static final AudioPack PACK_E4 = new AudioPack(DeskType.ALPHA, "E4", 28, 118, 72, 46, 20, AudioPackGroup.EIGHT_MONO_ST_SURR);
	public static final AudioPack PACK_D3 = new AudioPack(DeskType.ALPHA, "D3", 29, 134, 92, 42, 20, AudioPackGroup.EIGHT_MONO_ST_SURR);
	public static final AudioPack PACK_E5 = new AudioPack(DeskType.ALPHA, "E5", 30, 130, 96, 34, 17, AudioPackGroup.EIGHT_MONO_ST_SURR);

	private AudioPack(DeskType deskType, String name, int value, int maxChannels, int maxStereoChannels, int minMonoChannels, int maxSurroundChannels, AudioPackGroup group)
	{
		super();
		this.deskType = deskType;
		this.name = name;
		this.value = value;
		this.maxChannels = maxChannels;
		this.maxStereoChannels = maxStereoChannels;
		this.minMonoChannels = minMonoChannels;
		this.maxSurroundChannels = maxSurroundChannels;
		this.group = group;

		// Keyed by value, so a second pack with the same value would replace the first in lookups;
		// the values here run 0 to 30 without repeats.
		audioPackMap.put(new Integer(value), this);
	}


	public boolean isSurround()
	{
		// Depends only on the surround limit, not on the group: PACK_A (20) is surround though its
		// group is EIGHT_MONO_STEREO, while PACK_A4 (0) is not.
		return maxSurroundChannels > 0;
	}

	public String getName()
	{
		// Trims the name, while toString returns it as stored.
		return name.trim();
	}


	public int getValue()
	{
		return value;
	}


	public int getMaximumChannels()
	{
		return maxChannels;
	}

    public int getMaximumSurroundChannels()
    {
        return maxSurroundChannels;
    }


	public int getMaximumStereoChannels()
	{
		return maxStereoChannels;
	}


	public int getMinimumMonoChannels()
	{
		return minMonoChannels;
	}


	public DeskType getDeskType()
	{
		return deskType;
	}


	public AudioPackGroup getGroup()
	{
		return group;
	}

	public static AudioPack getAudioPack(int value)
	{
		// Returns null for a value with no pack, e.g. 31.
		return (AudioPack)audioPackMap.get(new Integer(value));
	}

	public static Iterator getAudioPacks()
	{
		// Copies the map's values so sorting leaves the registry untouched; the caller gets an
		// iterator over this copy.
		List values = new LinkedList(audioPackMap.values());
		Collections.sort(values, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				AudioPack ap1 = (AudioPack)o1;
				AudioPack ap2 = (AudioPack)o2;

				// Compares the stored names with String.compareTo, which is case-sensitive;
				// Collections.sort is stable, so packs sharing a name, such as the two "B1" packs,
				// keep the HashMap's iteration order, which is unspecified.
				return ap1.name.compareTo(ap2.name);
			}
		});
		return values.iterator();
	}

	public String toString()
	{
		return name;
	}

}
