/*
 * Holds a fixed list of 80 emoji resource-style names.
 */
package com.jalverio.doctors.activity.message;

public class EmojiNames {
	/**
	 * Eighty names in numeric order, so index i corresponds to number i + 1 (index 0 is emoji_001,
	 * index 79 is emoji_080). The array is private and nothing in this class reads it.
	 */
	private String imgPage1[] = { "emoji_001", "emoji_002", "emoji_003",
			"emoji_004", "emoji_005", "emoji_006", "emoji_007", "emoji_008",
			"emoji_009", "emoji_010", "emoji_011", "emoji_012", "emoji_013",
			"emoji_014", "emoji_015", "emoji_016", "emoji_017", "emoji_018",
			"emoji_019", "emoji_020", "emoji_021", "emoji_022", "emoji_023",
			"emoji_024", "emoji_025 ", "emoji_026", "emoji_027", "emoji_028",
			"emoji_029", "emoji_030", "emoji_031", "emoji_032 ", "emoji_033",
			"emoji_034", "emoji_035", "emoji_036", "emoji_037", "emoji_038",
			"emoji_039", "emoji_040", "emoji_041", "emoji_042", "emoji_043",
			"emoji_044", "emoji_045", "emoji_046", "emoji_047", "emoji_048",
			"emoji_049", "emoji_050", "emoji_051", "emoji_052", "emoji_053",
			"emoji_054", "emoji_055", "emoji_056", "emoji_057", "emoji_058",
			"emoji_059", "emoji_060", "emoji_061", "emoji_062", "emoji_063",
			"emoji_064", "emoji_065", "emoji_066", "emoji_067", "emoji_068",
			"emoji_069", "emoji_070", "emoji_071", "emoji_072", "emoji_073",
			"emoji_074", "emoji_075", "emoji_076", "emoji_077", "emoji_078",
			"emoji_079", "emoji_080" };

}
