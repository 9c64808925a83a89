package com.ti.eps.verifier;

import java.util.Arrays;

/**
 * Conversions between PC character sets, internal byte codes and _token_ text. All three tables
 * share one row index per token.
 */
public class TokensAndFonts {

	protected TokensAndFonts(){
	}	
	private static final int FIRST_PRINTABLE_ASCII = 32;
	private static final int LAST_PRINTABLE_ASCII = 126;
	private static final int SMALL_Z_CARON = 382;
	private static final int CASE_OFFSET = 32;
	/**
	 * The values are byte codes 0..255, and 0 means the set has no such character.
	 */
	protected static final int[][] INTERNALFONTTABLE = {
		// one column per internal character set; rows line up with FONTTABLE
		{24, 157, 157},
		{  0, 168, 169},
		{209,   0,   0},
		{222,   0,   0},
		{  0,   0, 177},
		{ 28, 187,  22},
		{  0,   0, 166},
		{  0,   0, 247},
		{  0,   0,   0},
		{129,   0,   0},
		{ 29,   0,   0},
		{130,   0,   0},
		{131,   0,   0},
		{132,   0,   0},
		{133,   0,   0},
		{134,   0,   0},
		{135,   0,   0},
		{136,   0,   0},
		{137,   0,   0},
		{  0, 173, 184},
		{  0, 171, 175},
		{ 17, 176, 180},
		{  0, 180, 185},
		{ 18, 174, 178},
		{  0, 175, 179},
		{205, 179, 215},
		{  0, 253, 171},
		{ 23, 156, 156},
		{  5, 252,  18},
		{ 25, 158, 158},
		{  0, 254, 187},
		{  0,   0, 170},
		{ 10,   0,   0},
		{138, 193, 193},
		{139, 192, 192},
		{140, 194, 194},
		{141, 196, 196},
		{  0, 195, 195},
		{  0, 194, 198},
		{142, 221, 225},
		{143, 220, 224},
		{144, 194, 226},
		{145, 196, 228},
		{  0, 195, 227},
		{  0, 226, 230},
		{187, 128, 128},
		{ 19, 159, 159},
		{  0, 197, 197},
		{  0, 225, 229},
		{ 11,   0,   0},
		{188, 129, 129},
		{  1,   0,   0},
		{208,   0,   0},
		{ 12,   0,   0},
		{178, 198, 199},
		{179, 227, 231},
		{  0, 163, 162},
		{  0,   0,   0},
		{213,   0,   0},
		{ 13,   0,   0},
		{  0,   0, 208},
		{  0, 236, 240},
		{  3,   0,   0},
		{ 20, 172, 176},
		{190, 132, 132},
		{191, 133, 133},
		{  0, 182, 188},
		{210,   0, 183},
		{ 14,   0,   0},
		{  0, 151, 150},
		{146, 200, 201},
		{147, 199, 200},
		{148, 201, 202},
		{149, 202, 203},
		{150, 229, 233},
		{151, 228, 232},
		{152, 230, 234},
		{153, 231, 235},
		{ 27, 150, 149},
		{  0, 191,  31},
		{  0, 161, 160},
		{192, 134, 134},
		{ 15,   0,   0},
		{  0,   0,   0},
		{  0, 130, 130},
		{189, 131, 131},
		{  4,   0,   0},
		{  0, 251, 151},
		{154,   0, 205},
		{155,   0, 204},
		{156,   0, 206},
		{157,   0, 207},
		{  0,   0, 237},
		{159,   0, 236},
		{160,   0, 238},
		{161,   0, 239},
		{  0,   0, 190},
		{  0,   0, 189},
		{  0,   0,  29},
		{  0,   0,   0},
		{194, 137, 137},
		{  0, 169, 172},
		{195, 177, 181},
		{  0,   0,   0},
		{  0,   0,   0},
		{180, 207, 209},
		{181, 237, 241},
		{ 26, 170, 173},
		{  0,   0, 172},
		{162, 209, 211},
		{163, 208, 210},
		{164, 210, 212},
		{165, 212, 214},
		{  0, 211, 213},
		{  0, 213, 216},
		{166, 239, 243},
		{167, 238, 242},
		{168, 240, 244},
		{169, 242, 246},
		{  0, 241, 245},
		{  0, 243, 248},
		{  2,   0,   0},
		{202, 147, 147},
		{  0, 148, 148},
		{  0, 181, 186},
		{  0,   0, 222},
		{  0, 249, 254},
		{  0,   0, 182},
		{209,   0,   0},
		{201, 145, 145},
		{  0, 139, 139},
		{196, 140, 140},
		{  0, 164, 163},
		{  0, 146, 146},
		{ 21, 152, 152},
		{  0,   0, 174},
		{197, 141, 141},
		{  0,   0,   0},
		{ 16, 167, 168},
		{  0,   0, 167},
		{198, 142, 142},
		{199, 143, 143},
		{ 18,   0,   0},
		{  0, 219, 223},
		{  0, 165, 164},
		{  0, 190,  30},
		{  0,   0,   0},
		{200, 144, 144},
		{ 20,   0,   0},
		{193, 136, 136},
		{ 22, 153, 153},
		{170, 215, 218},
		{171, 214, 217},
		{172, 216, 219},
		{173, 217, 220},
		{174, 245, 250},
		{175, 244, 249},
		{176, 246, 251},
		{177, 247, 252},
		{  0, 188,  28},
		{ 95,  95,  95},
		{  0, 138, 138},
		{203, 154, 154},
		{  0, 218, 221},
		{  0, 248, 253},
		{  0, 250, 255},
		{  0, 166, 165},
		{204, 155, 155},
		{  0, 135, 135},
		{185, 185, 191},
		{186, 162, 161}
		};

	/**
	 * Every token starts and ends with '_'. Entry i names the character in FONTTABLE row i.
	 */
	protected static final String[] ASCIITABLE = { "_!=_", 
		"_(C)_", 		"_+_", 		"_-_", 		"_+-_", 
		"_->_", 		"_|_", 		"_/_", 		"_0_", 
		"_1_", 		"_10_", 		"_2_", 		"_3_", 
		"_4_", 		"_5_", 		"_6_", 		"_7_", 
		"_8_", 		"_9_", 		"_^+_", 
		"_^-_", 
		"_^-1_", 	"_^1_", 		"_^2_", 		"_^3_", 
		"_^x_", 	"_<<_", 		"_<=_", 		"_>_", 
		"_>=_", 	"_>>_", 		"_^a_", 		"_A_", 
		"_A'_", 	"_A`_", 		"_A^_", 		"_A:_", 
		"_A~_", 	"_AE_", 		"_a'_", 		"_a`_", 
		"_a^_", 	"_a:_", 		"_a~_", 		"_ae_", 
		"_alpha_", 	"_angle_", 	"_Ao_", 		"_ao_", 
		"_B_", 		"_beta_", 	"_bin_", 		"_box_", 
		"_C_", 		"_C'_", 		"_c'_", 		"_cents_", 
		"_chi_", 	"_cubed_", 	"_D_", 		"_Dbar_", 
		"_dbar_", 	"_dec_", 		"_degrees_", 	"_DELTA_", 
		"_delta_", 	"_diff_", 	"_dot_", 		"_E_", 
		"_e_", 		"_E'_", 		"_E`_", 		"_E^_", 
		"_E:_", 		"_e'_", 		"_e`_", 		"_e^_", 
		"_e:_", 		"_EE_", 		"_element_", 	"_ellipsis_", 
		"_epsilon_", 	"_F_", 		"_F-stat_", 	"_GAMMA_", 
		"_gamma_", 	"_hex_", 		"_i_", 		"_I'_", 
		"_I`_", 		"_I^_", 		"_I:_", 		"_i'_", 
		"_i`_", 		"_i^_", 		"_i:_", 		"_infinity_", 
		"_integral_", 	"_intersect_", 	"_L_", 		"_lambda_", 
		"_lnot_", 		"_mu_", 		"_N_", 		"_n_", 
		"_N~_",		"_n~_", 		"_neg_", 		"_not_", 
		"_O'_", 		"_O`_", 		"_O^_", 		"_O:_", 
		"_O~_", 		"_O/_", 		"_o'_", 		"_o`_", 
		"_o^_", 		"_o:_", 		"_o~_", 		"_o/_", 
		"_oct_", 		"_OMEGA_", 	"_omega_", 	"_ord_", 
		"_P_", 		"_p_", 		"_para_", 	"_per_", 
		"_phi_", 		"_PI_", 		"_pi_", 		"_pounds_", 
		"_psi_", 		"_radians_", 	"_registered_", "_rho_", 
		"_rho^_", 		"_root_", 		"_section_", 	"_SIGMA_", 
		"_sigma_", 	"_squared_", 	"_ss_", 		"_starburst_", 
		"_subset_", 	"_T_", 		"_tau_",      	"_temp_", 
		"_theta_", 	"_trans_", 	"_U'_", 		"_U`_", 
		"_U^_", 		"_U:_", 		"_u'_", 		"_u`_", 
		"_u^_", 		"_u:_", 		"_union_", 	"_underscore_", 
		"_xi_", 		"_xmean_", 	"_Y'_", 		"_y'_", 
		"_y:_", 		"_yen_", 		"_ymean_", 	"_zeta_", 
		"_?_",		"_!_"};

	// one row per ASCIITABLE token, one column per PC character set

	protected static final short[][] FONTTABLE = {{157,248,248,248,157,157}, {168,0,0,0,168,168},
		{43,209,209,209,0,0}, {45,222,222,222,0,0}, {0,0,0,0,0,247}, {187,252,252,252,187,187},
		{0,0,124,0,0,124}, {0,0,0,0,0,47}, {48,0,128,0,0,0}, {49,129,129,129,0,0},
		{0,253,253,253,0,0}, {50,8218,8218,8218,0,0}, {51,402,402,402,0,0},
		{52,8222,8222,8222,0,0}, {53,8230,8230,8230,0,0},{54,8224,8224,8224,0,0},
		{55,8225,8225,8225,0,0},{56,710,710,710,0,0}, {57,8240,8240,8240,0,0},
		{173,0,0,0,173,173}, {171,0,0,0,171,171}, {176,241,241,241,176,176},
		{180,0,0,0,180,180}, {174,220,220,220,174,174}, {175,211,221,0,175,175},
		{179,205,205,205,179,179}, {215,0,0,0,253,215}, {339,247,247,247,339,339},
		{208,229,229,229,252,208}, {382,249,249,249,382,382}, {222,0,0,0,254,222},
		{0,0,0,0,0,0}, {65,0,0,234,0,0}, {193,0,352,352,193,193},
		{192,0,8249,8249,192,192}, {194,0,338,338,194,194}, {196,0,141,141,196,196},
		{195,0,0,0,195,195}, {0,0,0,0,0,0}, {225,0,381,381,221,225},
		{224,0,143,143,220,224}, {226,0,144,144,194,226}, {228,0,8216,8216,196,228},
		{227,0,0,0,195,227}, {230,0,237,0,226,230}, {8364,0,187,187,8364,8364},
		{376,243,243,243,376,376}, {197,0,0,0,197,197}, {229,0,0,0,225,229},
		{66,0,0,235,0,0}, {129,0,188,188,129,129}, {98,0,0,225,0,0},
		{0,208,208,208,0,0}, {67,0,0,236,0,0}, {199,0,178,178,198,199},
		{231,0,179,179,227,231}, {163,0,0,0,163,163}, {120,228,228,0,0,0}, {175,0,221,221,0,0},
		{68,0,0,237,0,0}, {0,0,0,0,0,0}, {240,0,0,0,236,240},
		{100,0,0,227,0,0}, {172,244,244,244,172,172},
		{8222,190,190,190,8222,8222}, {8230,0,191,191,8230,8230},
		{182,0,0,0,182,182}, {0,210,210,210,0,0},
		{69,0,0,238,0,0}, {8212,235,235,0,8212,8212},
		{201,0,8217,8217,200,201}, {200,0,8220,8220,199,200},
		{202,0,8221,8221,201,202}, {203,0,8226,8226,202,203},
		{233,0,8211,8211,229,233}, {232,0,8212,8212,228,232},
		{234,0,732,732,230,234}, {235,0,8482,8482,231,235},
		{8211,251,251,251,8211,8211}, {191,0,0,0,191,191},
		{161,0,206,0,161,161}, {8224,0,192,192,8224,8224},
		{70,0,0,239,0,0}, {70,227,227,0,0,0},
		{8218,0,0,0,8218,8218}, {402,0,189,189,402,402},
		{104,0,0,228,0,0}, {198,224,224,0,251,198},
		{0,0,353,353,0,205}, {0,0,8250,8250,0,204},
		{0,0,339,339,0,206}, {0,0,157,157,0,207},
		{0,0,382,0,0,237}, {0,0,376,376,0,236},
		{0,0,160,160,0,238}, {0,0,161,161,0,239},
		{0,0,0,0,0,184}, {0,0,232,0,0,183},
		{0,0,0,0,0,189}, {76,225,225,0,0,0},
		{8240,0,194,194,8240,8240}, {169,0,0,0,169,169},
		{177,0,195,195,177,177}, {78,226,226,0,0,0},
		{110,214,214,214,0,0}, {209,0,180,180,207,209},
		{241,0,181,181,237,241}, {170,250,250,250,170,170},
		{0,0,0,0,0,169}, {211,0,162,162,209,211},
		{210,0,163,163,208,210}, {212,0,164,164,210,212},
		{214,0,165,165,212,214}, {213,0,0,0,211,213},
		{216,0,0,0,213,216}, {243,0,166,166,239,243},
		{242,0,167,167,238,242}, {244,0,168,168,240,244},
		{246,0,169,169,242,246}, {245,0,0,0,241,245},
		{248,0,0,0,243,248}, {0,0,0,226,0,0}, {8220,0,202,202,8220,8220},
		{8221,0,0,0,8221,8221}, {181,0,0,0,181,181}, {0,0,0,0,0,0},
		{254,0,0,0,249,254}, {0,0,0,0,0,0},
		{71,236,236,184,0,0}, {8216,0,201,201,8216,8216},
		{8249,0,0,0,8249,8249}, {338,196,196,196,338,338},
		{164,0,0,0,164,164}, {8217,0,0,0,8217,8217},
		{732,245,245,245,732,732}, {0,0,0,0,0,0},
		{141,0,197,197,141,141}, {141,234,234,0,0,0},
		{167,240,240,240,167,167}, {0,0,0,0,0,0},
		{381,198,198,198,381,381}, {143,199,199,199,143,143},
		{174,0,220,220,0,0}, {223,0,188,0,219,223},
		{165,0,0,0,165,165}, {190,0,0,0,190,190},
		{84,212,212,212,0,0}, {144,0,200,200,144,144},
		{172,0,223,223,0,0}, {710,193,193,193,710,710},
		{8482,246,246,246,8482,8482}, {218,0,170,170,215,218},
		{217,0,171,171,214,217}, {219,0,172,172,216,219},
		{220,0,173,173,217,220}, {250,0,174,174,245,250},
		{249,0,175,175,244,249}, {251,0,176,176,246,251},
		{252,0,177,177,247,252}, {188,0,0,0,188,188},
		{95,95,95,95,95,95}, {352,0,0,0,352,352},
		{353,203,203,203,353,353}, {221,0,0,0,218,221},
		{253,0,0,0,248,253}, {255,0,0,0,250,250},
		{166,0,0,0,166,166}, {8250,204,204,204,8250,8250},
		{8225,0,0,0,8225,8225}, {185,0,185,185,185,185},
		{162,0,186,186,162,162}};

	/**
	 * Printable ASCII other than '_' passes through, and other characters become tokens where the
	 * chosen column holds them.
	 */
	public static String convertPCFontToAsciiTokens(String strPCInput, PCFont inputCharacterSet){	
		// This function converts a given string to a set of TI_ASCII tokens
		// Step 1: Find the tokens that need to be converted
		// Step 2: Find the corresponding TI_Ascii token and replace
		StringBuilder sb = new StringBuilder();

		int column = inputCharacterSet.getPcfont();

		// make sure the input character set is valid
		if (column < 0 || column >= FONTTABLE[0].length) {
			// The exception is caught right here, so only a stack trace is printed and the method
			// carries on with the same column.
			try {
				throw new FontConversionException("Invalid input character set");
			} catch (FontConversionException e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < strPCInput.length() ; i++) {
			char c = strPCInput.charAt(i);

			// printable ASCII characters other than _ never need a token,
			// so only the remaining characters are looked up in the table
			if (c < ' ' || c> '~' || c== '_')
			{
				// The shown table values all fit in a short, so the cast keeps every char that can
				// match.
				short charValue=(short)c;

				boolean bFoundToken = false;
				int rows = FONTTABLE.length;
				int j;
				// The first matching row wins when a column holds the same value twice. Row j also
				// indexes ASCIITABLE, so FONTTABLE must never have more rows than ASCIITABLE.
				for (j=0; j < rows; j++){
					// A 0 cell means the row has no character in this set. Without the non-zero
					// test, a NUL in the input would match the first empty cell.
					if (charValue != 0 && FONTTABLE[j][column] == charValue) {
						bFoundToken = true;
						sb.append(ASCIITABLE[j]);
						break;
					}
				}

				// just append the character if no token was found
				if (!bFoundToken)
					sb.append(c);	
			}
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Tokens are matched whole, from '_' to the next '_'.
	 */
	public static String convertAsciiTokensToPCFont(String strAsciiTokens,int outputFont){	
		// all characters other than _ can simply be copied over to the output string
		// when a _TOKEN_ is encountered, it should be converted to the Char
		// that corresponds to that token
		// if the token can't be found, it should be output literally.
		// if the token spans 2 characaters (i.e. _lambda) it can't be found in the
		// ASCIITABLE, and therefore must remain in its token form.

		StringBuilder sb = new StringBuilder();

		int column = outputFont;

		// make sure the output character set is valid
		if (column < 0 || column >= FONTTABLE[0].length) {
			// As in convertPCFontToAsciiTokens, the exception is caught immediately, and the loop
			// below runs with the given column.
			try {
				throw new FontConversionException("Invalid output character set");
			} catch (FontConversionException e) {
				e.printStackTrace();
			}
		}

		int position = 0;
		// Text is split into plain runs and _token_ pairs. For example, "a_pi_b" gives "a", then
		// the character for "_pi_", then "b". A pair such as "_b_" that is not in the table stays
		// literal.
		while (position < strAsciiTokens.length()) {
			int startToken = strAsciiTokens.indexOf('_',position);
			// no more tokens, just copy the remainder of the string to the output
			if (startToken == -1) {
				sb.append(strAsciiTokens.substring(position));
				break;
			} else if (startToken != position) {
				// if the _ is not at the beginning of the string then a token is
				// not starting here, just copy everything before the _ over
				sb.append(strAsciiTokens.substring(position,startToken));
			}

			// step 2: find the end of the token
			int endToken = strAsciiTokens.indexOf('_',startToken + 1);
			// Everything from an unpaired '_' to the end is copied unchanged. For example, "x_pi"
			// comes out as "x_pi".
			if (endToken == -1) {
				try {
					throw new FontConversionException("Uncompleted token in TI_Ascii string");
				} catch (FontConversionException e) {
					e.printStackTrace();
				}
				// the uncompleted token is output literally
				sb.append(strAsciiTokens.substring(startToken));
				break;
			} else if (endToken == startToken + 1){
				// if the next _ is only 1 from the current position then
				// this token is __, which is a representation of a real _
				// in the string.  A real _ is found in the table, so
				// the __ token should NOT be converted.
				sb.append('_');
				position = endToken + 1;
				continue;
			}

			// step 3: replace the token with the correct character
			String token = strAsciiTokens.substring(startToken,endToken+1);
			boolean bFoundToken = false;
			int rows = ASCIITABLE.length;

			// a token with the same case is preferred over its other-case twin
			int i = Arrays.asList(ASCIITABLE).indexOf(token);
			for (i = Math.max(i, 0); i < rows;i++)
			{
				if (ASCIITABLE[i].equalsIgnoreCase(token))
				{
					// A 0 cell keeps the token text, so converting back can still recognise it.
					if (FONTTABLE[i][column] == 0)
						// this substitution doesn't exist in the output
						// character set, so the token is kept as is
						sb.append(token);
					else
						sb.append((char)FONTTABLE[i][column]);

					bFoundToken = true;
					break;
				}
			}
			// token could not be found in table or is probably spans 2
			// characters such as _lambda, just output the token
			if (!bFoundToken) {
				sb.append(token);
			}

			// jump the EOT _, and continue looking for another token
			position = endToken +1;	
		}	
		return sb.toString();
	}

	/**
	 * Decodes length bytes from start. Unmapped PC characters become '?', and unknown bytes are
	 * kept as their unsigned value.
	 */
	public static String convertInternalToPC(byte[] internalString,int start,int length, 
			int inputCharacterSet, int outputCharacterSet) {

		int internalColumn = inputCharacterSet;
		int pcColumn = outputCharacterSet;

		StringBuilder sb = new StringBuilder();

		// The caller must keep start..start+length-1 within the array.
		for (int i = start; i < start+length; i++) {
			byte b = internalString[i];

			// Bytes 32..126 and NUL are copied as chars without a lookup.
			if ((b>=(byte)FIRST_PRINTABLE_ASCII && b<=(byte)LAST_PRINTABLE_ASCII) || b==0) // this is an ASCII character                                  
			{
				sb.append((char)b);
			} else { 
				int rows = INTERNALFONTTABLE.length;
				boolean bFoundToken = false;
				int row=0;
				// Row indices are shared with FONTTABLE, so INTERNALFONTTABLE must never be longer
				// than it. The earliest row wins where an internal value repeats in a column.
				while(row<rows) {
					// Java bytes are signed, so a table value above 127 has to be narrowed the
					// same way before comparing. For example, 209 becomes (byte)-47, which is how
					// byte 0xD1 reads here. Zero cells never match because a 0 byte was already
					// copied above.
					if(new Integer(INTERNALFONTTABLE[row][internalColumn]).byteValue()==b) {
						short replacement = FONTTABLE[row][pcColumn];
						// A row that exists internally but has no character in this PC set is
						// written as '?'.
						if (replacement==0) {
							sb.append('?');
						}else{
							sb.append((char)replacement);
						}
						bFoundToken = true;
						break;
					}
					row++;
				}
				if (!bFoundToken) {
					// Masking with 0xFF gives the unsigned value. For example, byte -1 is written
					// as char 255, not U+FFFF.
					sb.append((char)(b & 0xFF));	
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The inverse of convertInternalToPC. Characters 32..126 are copied, and the rest are looked
	 * up by PC column.
	 */
	public static byte[] convertPCToInternal(String input, 
			int inputCharacterSet, int outputCharacterSet) {

		int internalColumn = outputCharacterSet;
		int pcColumn = inputCharacterSet;

		// Exactly one byte is written per input char, so no token text is ever expanded here.
		byte[] output = new byte[input.length()];

		for(int i = 0;i < input.length();i++) {
			// A char above 32767 becomes a negative short. That matches no table value, so the
			// fallback below keeps only its low 8 bits.
			short c = (short) input.charAt(i);
			if (c == SMALL_Z_CARON)
				i = i+1 -1;// has no effect

			if ((c>=(short)FIRST_PRINTABLE_ASCII && c<=(short)LAST_PRINTABLE_ASCII)) // this is an ASCII character
				output[i] = (byte) c;  
			else // a character that has to be compared in the appropriate table 
			{ 
				int rows = FONTTABLE.length;
				boolean bFoundToken = false;
				int row=0;
				while(row<rows) {
					if(FONTTABLE[row][pcColumn]==c) {
						bFoundToken = true;
						// Table values up to 255 narrow to the byte with the same bit pattern.
						byte found = new Integer(INTERNALFONTTABLE[row][internalColumn]).byteValue();
						// A row with no internal code in this set is written as '?'.
						if (found == 0) {
							output[i] = '?';
						} else {
							output[i] = found;
						}
						break;
					}
					row++;
				}
				if (!bFoundToken) {
					// The narrowing cast keeps the low 8 bits. For example, U+0101 becomes byte
					// 0x01.
					output[i] = (byte) c;  
				}
			}
		}
		return output;
	}

	/**
	 * Only 'a'..'z' shift down by 32 (for example, 97 becomes 65). Unlike String.toUpperCase(),
	 * the result never depends on the default locale, and non-ASCII letters are left as they are.
	 */
	public static String safeToUpper(String input) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);

			if (c>='a' && c<='z') {
				sb.append((char)(c-CASE_OFFSET));
			} else {
				sb.append(c);
			}
		}	
		return sb.toString();
	}

	/**
	 * Only 'A'..'Z' shift up by 32, independent of the default locale.
	 */
	public static String safeToLower(String input) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);

			if (c>='A' && c<='Z') {
				sb.append((char)(c+CASE_OFFSET));
			} else {
				sb.append(c);
			}
		}	
		return sb.toString();
	}
	/**
	 * This returns the array itself, so writes through it change the table for every conversion.
	 */
	public static String[] getASCIITABLE() {
		return ASCIITABLE;
	}

	/**
	 * The same array is shared with the converters, not copied.
	 */
	public static short[][] getFONTTABLE() {
		return FONTTABLE;
	}

	/**
	 * The same array is shared with the converters, not copied.
	 */
	public static int[][] getINTERNALFONTTABLE() {
		return INTERNALFONTTABLE;
	}

	public static int getFirstPrintableAscii() {
		return FIRST_PRINTABLE_ASCII;
	}

	public static int getLastPrintableAscii() {
		return LAST_PRINTABLE_ASCII;
	}

	public static int getSmallZCaron() {
		return SMALL_Z_CARON;
	}

	public static int getCaseOffset() {
		return CASE_OFFSET;
	}
}
