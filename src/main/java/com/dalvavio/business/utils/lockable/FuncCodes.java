/*
 * Holds string constants for function codes. Each value equals its constant name with the
 * underscores turned into hyphens. Lookups in this package compare such codes with menu ids by
 * exact string equality, so each value must match a menu id character for character.
 */
package com.dalvavio.business.utils.lockable;

/**
 * Title: FuncCodes
 * <p/>
 * Description: 功能编码
 */
public class FuncCodes {
    /**
     * These continue the 1-02 series that starts further down at 001. Here it runs from 018 to 022
     * and resumes at 023 after the two four-part codes.
     */
    public static final String FUNC_1_02_018 = "1-02-018";
    public static final String FUNC_1_02_019 = "1-02-019";
    public static final String FUNC_1_02_020 = "1-02-020";
    public static final String FUNC_1_02_021 = "1-02-021";
    public static final String FUNC_1_02_022 = "1-02-022";
    public static final String FUNC_1_03_001 = "1-03-001";
    public static final String FUNC_1_03_002 = "1-03-002";
    public static final String FUNC_1_03_003 = "1-03-003";
    public static final String FUNC_1_03_004 = "1-03-004";
    public static final String FUNC_1_03_005 = "1-03-005";
    public static final String FUNC_1_03_006 = "1-03-006";
    /**
     * Four-part codes extend the three-part 1-02-014. Because matching is exact, a lock on one of
     * these does not cover 1-02-014 itself, and the reverse is also true.
     */
    public static final String FUNC_1_02_014_01 = "1-02-014-01";
    public static final String FUNC_1_02_014_02 = "1-02-014-02";
    public static final String FUNC_1_02_023 = "1-02-023";
    public static final String FUNC_1_02_024 = "1-02-024";
    public static final String FUNC_1_02_025 = "1-02-025";
    public static final String FUNC_1_02_026 = "1-02-026";

    /**
     * Two-part codes are prefixes of the three-part codes that follow, such as 2-01 and 2-01-001.
     * Prefixes are never matched automatically, so each code is looked up on its own.
     */
    public static final String FUNC_2_01 = "2-01";
    public static final String FUNC_2_02 = "2-02";
    public static final String FUNC_2_03 = "2-03";
    public static final String FUNC_2_04 = "2-04";
    public static final String FUNC_2_05 = "2-05";

    /**
     * The three-part codes under 2-01 run from 001 to 004 with no gaps.
     */
    public static final String FUNC_2_01_001 = "2-01-001";
    public static final String FUNC_2_01_002 = "2-01-002";
    public static final String FUNC_2_01_003 = "2-01-003";
    public static final String FUNC_2_01_004 = "2-01-004";

    /**
     * This is the only two-part 1-series code declared apart from 1-02 to 1-05, which appear
     * further down.
     */
    public static final String FUNC_1_01 = "1-01";

    /**
     * The three-part codes under 2-02 run from 001 to 007. The entry 008 and the two four-part
     * codes under 006 are declared further down.
     */
    public static final String FUNC_2_02_001 = "2-02-001";
    public static final String FUNC_2_02_002 = "2-02-002";
    public static final String FUNC_2_02_003 = "2-02-003";
    public static final String FUNC_2_02_004 = "2-02-004";
    public static final String FUNC_2_02_005 = "2-02-005";
    public static final String FUNC_2_02_006 = "2-02-006";
    public static final String FUNC_2_02_007 = "2-02-007";

    public static final String FUNC_2_03_001 = "2-03-001";
    public static final String FUNC_2_03_002 = "2-03-002";
    public static final String FUNC_2_03_003 = "2-03-003";
    public static final String FUNC_2_03_004 = "2-03-004";
    public static final String FUNC_2_03_005 = "2-03-005";
    /**
     * 2-03-007 is declared before 2-03-006. Order has no effect, because each constant is looked
     * up by value.
     */
    public static final String FUNC_2_03_007 = "2-03-007";

    public static final String FUNC_2_03_006 = "2-03-006";
    /**
     * These sub-codes of 2-02-006 are distinct strings. Matching 2-02-006 does not match them, and
     * matching them does not match it.
     */
    public static final String FUNC_2_02_006_01 = "2-02-006-01";
    public static final String FUNC_2_02_006_02 = "2-02-006-02";
    public static final String FUNC_2_02_008 = "2-02-008";

    /**
     * The remaining two-part 1-series codes. Together with 1-01 they form prefixes 1-01 to 1-05,
     * though only 1-01, 1-02 and 1-03 have longer codes declared here.
     */
    public static final String FUNC_1_02 = "1-02";
    public static final String FUNC_1_03 = "1-03";
    public static final String FUNC_1_04 = "1-04";
    public static final String FUNC_1_05 = "1-05";


    /**
     * The three-part codes under 1-01 run from 001 to 004.
     */
    public static final String FUNC_1_01_001 = "1-01-001";
    public static final String FUNC_1_01_002 = "1-01-002";
    public static final String FUNC_1_01_003 = "1-01-003";
    public static final String FUNC_1_01_004 = "1-01-004";

    /**
     * Along with the 1-02 constants at the top, these give a contiguous series from 1-02-001 to
     * 1-02-026.
     */
    public static final String FUNC_1_02_001 = "1-02-001";
    public static final String FUNC_1_02_002 = "1-02-002";
    public static final String FUNC_1_02_003 = "1-02-003";
    public static final String FUNC_1_02_004 = "1-02-004";
    public static final String FUNC_1_02_005 = "1-02-005";
    public static final String FUNC_1_02_006 = "1-02-006";
    public static final String FUNC_1_02_007 = "1-02-007";
    public static final String FUNC_1_02_008 = "1-02-008";
    public static final String FUNC_1_02_009 = "1-02-009";
    public static final String FUNC_1_02_010 = "1-02-010";
    public static final String FUNC_1_02_011 = "1-02-011";
    public static final String FUNC_1_02_012 = "1-02-012";
    public static final String FUNC_1_02_013 = "1-02-013";
    public static final String FUNC_1_02_014 = "1-02-014";
    public static final String FUNC_1_02_015 = "1-02-015";
    public static final String FUNC_1_02_016 = "1-02-016";
    public static final String FUNC_1_02_017 = "1-02-017";

}
