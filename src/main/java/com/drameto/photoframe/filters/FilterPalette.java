/*
 * Holds three parallel tables indexed by the same filter position, 0 to 36: a swatch colour, a
 * two-letter code and a view id. The entry at index i in one array belongs with index i in the
 * other two, so adding, removing or reordering a filter means changing all three arrays together.
 */
package com.drameto.photoframe.filters;

import android.graphics.Color;

import com.good.night.dual.photo.frame.R;

public class FilterPalette {
    /**
     * Thirty-seven colours, parsed once per instance; each trailing comment gives the code at the
     * same index in filterCodes, and index 0 (#444444) pairs with "NO". Values repeat, e.g.
     * #00c8ff at indices 1 to 6 and 25, and some match tint colours used in FilterEffects, such as
     * #493c28, #3d107b and #205a85.
     */
    public int[] filterColors = {
            Color.parseColor("#444444"),
            Color.parseColor("#00c8ff"),//H1
            Color.parseColor("#00c8ff"),//H2
            Color.parseColor("#00c8ff"),//H3
            Color.parseColor("#00c8ff"),//HV
            Color.parseColor("#00c8ff"),//HB

            Color.parseColor("#00c8ff"),//HS
            Color.parseColor("#adadad"),//G1
            Color.parseColor("#919191"),//G2
            Color.parseColor("#6a665e"),//G3
            Color.parseColor("#b2b2b2"),//GO
            Color.parseColor("#dbab6c"),//S1
            Color.parseColor("#493c28"),//S2
            Color.parseColor("#ffcc66"),//S3
            Color.parseColor("#725546"),//SV
            Color.parseColor("#e1a72a"),//SL
            Color.parseColor("#e1bc2a"),//ES
            Color.parseColor("#d28d20"),//RH
            Color.parseColor("#9a2c2c"),//FL
            Color.parseColor("#e269cd"),//TO
            Color.parseColor("#67a78e"),//RB
            Color.parseColor("#7b6ba3"),//MT
            Color.parseColor("#e76648"),//WT
            Color.parseColor("#e3630e"),//BT
            Color.parseColor("#d98625"),//LT
            Color.parseColor("#00c8ff"),//CC
            Color.parseColor("#3d107b"),//SP
            Color.parseColor("#544429"),//SG
            Color.parseColor("#184248"),//LG
            Color.parseColor("#205a85"),//BB
            Color.parseColor("#ef4f93"),//S1
            Color.parseColor("#000000"),//S2
            Color.parseColor("#777777"),//CL
            Color.parseColor("#ef4f93"),//NE
            Color.parseColor("#d84e47"),//XR
            Color.parseColor("#494949"),//OP
            Color.parseColor("#bd59d4"),//P1
    };


    /**
     * "S1" and "S2" each occur twice, at indices 11 and 12 and again at 30 and 31, so a code alone
     * does not identify one filter; rely on the index.
     */
    public String[] filterCodes = {
            "NO",
            "H1",
            "H2",
            "H3",
            "HV",
            "HB",
            "HS",
            "G1",
            "G2",
            "G3",
            "GO",
            "S1",
            "S2",
            "S3",
            "SV",
            "SL",
            "ES",
            "RH",
            "FL",
            "TO",
            "RB",
            "MT",
            "WT",
            "BT",
            "LT",
            "CC",
            "SP",
            "SG",
            "LG",
            "BB",
            "S1",
            "S2",
            "CL",
            "NE",
            "XR",
            "OP",
            "P1"
    };
    /**
     * View ids Edit_FX0 to Edit_FX36, where the number in each name matches its array index.
     */
    public int[] filterIds = {
            R.id.Edit_FX0,
            R.id.Edit_FX1,
            R.id.Edit_FX2,
            R.id.Edit_FX3,
            R.id.Edit_FX4,
            R.id.Edit_FX5,
            R.id.Edit_FX6,
            R.id.Edit_FX7,
            R.id.Edit_FX8,
            R.id.Edit_FX9,
            R.id.Edit_FX10,
            R.id.Edit_FX11,
            R.id.Edit_FX12,
            R.id.Edit_FX13,
            R.id.Edit_FX14,
            R.id.Edit_FX15,
            R.id.Edit_FX16,
            R.id.Edit_FX17,
            R.id.Edit_FX18,
            R.id.Edit_FX19,
            R.id.Edit_FX20,
            R.id.Edit_FX21,
            R.id.Edit_FX22,
            R.id.Edit_FX23,
            R.id.Edit_FX24,
            R.id.Edit_FX25,
            R.id.Edit_FX26,
            R.id.Edit_FX27,
            R.id.Edit_FX28,
            R.id.Edit_FX29,
            R.id.Edit_FX30,
            R.id.Edit_FX31,
            R.id.Edit_FX32,
            R.id.Edit_FX33,
            R.id.Edit_FX34,
            R.id.Edit_FX35,
            R.id.Edit_FX36
    };
}
