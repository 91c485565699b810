/*
 * Holds only int constants, read statically since the private constructor blocks instances. The
 * number in a name is not the value it stores: dp_12 holds 2131165340 and sp_12 holds 2131165663,
 * so arithmetic on these fields yields no size.
 */
package com.velnovex.geshi;

public final class R$dimen {
  public static final int activity_horizontal_margin = 2131165266;

  public static final int activity_vertical_margin = 2131165267;

  /**
   * Names sort as strings, not as numbers, and values rise in that order. dp_1 is 2131165336,
   * dp_10 is 2131165337 and dp_100 is 2131165338, and dp_108 comes before dp_12.
   */
  public static final int dp_1 = 2131165336;

  public static final int dp_10 = 2131165337;

  public static final int dp_100 = 2131165338;

  public static final int dp_108 = 2131165339;

  public static final int dp_12 = 2131165340;

  public static final int dp_120 = 2131165341;

  public static final int dp_13 = 2131165342;

  public static final int dp_133 = 2131165343;

  public static final int dp_14 = 2131165344;

  public static final int dp_15 = 2131165345;

  public static final int dp_16 = 2131165346;

  public static final int dp_160 = 2131165347;

  public static final int dp_18 = 2131165348;

  public static final int dp_180 = 2131165349;

  /**
   * dp_2 (2131165350) follows dp_180 (2131165349) for the same reason: '2' sorts after '1'
   * whatever digits come next.
   */
  public static final int dp_2 = 2131165350;

  public static final int dp_20 = 2131165351;

  public static final int dp_200 = 2131165352;

  public static final int dp_204 = 2131165353;

  public static final int dp_21 = 2131165354;

  public static final int dp_216 = 2131165355;

  public static final int dp_22 = 2131165356;

  public static final int dp_24 = 2131165357;

  public static final int dp_248 = 2131165358;

  public static final int dp_25 = 2131165359;

  public static final int dp_26 = 2131165360;

  public static final int dp_260 = 2131165361;

  public static final int dp_28 = 2131165362;

  public static final int dp_29 = 2131165363;

  public static final int dp_3 = 2131165364;

  public static final int dp_30 = 2131165365;

  public static final int dp_306 = 2131165366;

  public static final int dp_31 = 2131165367;

  public static final int dp_32 = 2131165368;

  public static final int dp_34 = 2131165369;

  public static final int dp_35 = 2131165370;

  public static final int dp_36 = 2131165371;

  public static final int dp_37 = 2131165372;

  public static final int dp_38 = 2131165373;

  public static final int dp_4 = 2131165374;

  public static final int dp_40 = 2131165375;

  public static final int dp_44 = 2131165376;

  public static final int dp_45 = 2131165377;

  public static final int dp_48 = 2131165378;

  public static final int dp_5 = 2131165379;

  public static final int dp_50 = 2131165380;

  public static final int dp_56 = 2131165381;

  public static final int dp_58 = 2131165382;

  public static final int dp_6 = 2131165383;

  public static final int dp_60 = 2131165384;

  public static final int dp_64 = 2131165385;

  public static final int dp_66 = 2131165386;

  public static final int dp_7 = 2131165387;

  public static final int dp_70 = 2131165388;

  public static final int dp_75 = 2131165389;

  public static final int dp_76 = 2131165390;

  public static final int dp_8 = 2131165391;

  public static final int dp_80 = 2131165392;

  public static final int dp_9 = 2131165393;

  public static final int dp_90 = 2131165394;

  /**
   * The dp_ constants fill the consecutive range 2131165336 to 2131165395, one value per name with
   * no repeats.
   */
  public static final int dp_96 = 2131165395;

  public static final int navigation_height = 2131165639;

  /**
   * The sp_ constants likewise fill 2131165661 to 2131165674 without a gap, sp_10 first and sp_25
   * last.
   */
  public static final int sp_10 = 2131165661;

  public static final int sp_11 = 2131165662;

  public static final int sp_12 = 2131165663;

  public static final int sp_13 = 2131165664;

  public static final int sp_14 = 2131165665;

  public static final int sp_15 = 2131165666;

  public static final int sp_16 = 2131165667;

  public static final int sp_17 = 2131165668;

  public static final int sp_18 = 2131165669;

  public static final int sp_19 = 2131165670;

  public static final int sp_20 = 2131165671;

  public static final int sp_22 = 2131165672;

  public static final int sp_24 = 2131165673;

  public static final int sp_25 = 2131165674;

  /**
   * Private, so no instance exists; every use is a static read.
   */
  private R$dimen() {}
}
