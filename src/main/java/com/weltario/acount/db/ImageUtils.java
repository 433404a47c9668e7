/*
 * Turns the icon codes stored in typetb's imageId and sImageId columns into Android mipmap
 * resource ids. Codes 100 to 123 give the plain icons and codes 200 to 223 give the _fs variants.
 * Each seeded type's sImageId is its imageId plus 100, so 111 gives ic_shuidianfei and 211 gives
 * ic_shuidianfei_fs. Any other code, including 0 or a negative value, falls through to ic_qita.
 */
package com.weltario.acount.db;

import com.weltario.acount.R;

public class ImageUtils {
    public static int getImageId(int t){
        // Starts at the fallback icon, so a code with no matching case still returns a valid
        // resource id rather than 0.
        int id = R.mipmap.ic_qita;
        switch (t){
            //支出大类
            case 100: id = R.mipmap.ic_canyin; break;
            case 101: id = R.mipmap.ic_jiaotong; break;
            case 102: id = R.mipmap.ic_gouwu; break;
            case 103: id = R.mipmap.ic_fushi; break;
            case 104: id = R.mipmap.ic_riyongpin; break;
            case 105: id = R.mipmap.ic_yule; break;
            case 106: id = R.mipmap.ic_lingshi; break;
            case 107: id = R.mipmap.ic_yanjiu; break;
            case 108: id = R.mipmap.ic_xuexi; break;
            case 109: id = R.mipmap.ic_yiliao; break;
            case 110: id = R.mipmap.ic_zhufang; break;
            case 111: id = R.mipmap.ic_shuidianfei; break;
            case 112: id = R.mipmap.ic_tongxun; break;
            case 113: id = R.mipmap.ic_renqingwanglai; break;
            // Code 114 resolves to the same icon as the fallback, so an unknown code and this
            // category look alike.
            case 114: id = R.mipmap.ic_qita; break;
            //收入大类
            case 115: id = R.mipmap.in_xinzi; break;
            case 116: id = R.mipmap.in_jiangjin; break;
            case 117: id = R.mipmap.in_jieru; break;
            case 118: id = R.mipmap.in_shouzhai; break;
            case 119: id = R.mipmap.in_lixifuji; break;
            case 120: id = R.mipmap.in_touzi; break;
            case 121: id = R.mipmap.in_ershoushebei; break;
            case 122: id = R.mipmap.in_yiwai; break;
            case 123: id = R.mipmap.in_qt; break;
            // From here on, each code is its plain counterpart plus 100 and maps to the same name
            // with the _fs suffix; for example, 200 pairs with 100.
            case 200: id = R.mipmap.ic_canyin_fs; break;
            case 201: id = R.mipmap.ic_jiaotong_fs; break;
            case 202: id = R.mipmap.ic_gouwu_fs; break;
            case 203: id = R.mipmap.ic_fushi_fs; break;
            case 204: id = R.mipmap.ic_riyongpin_fs; break;
            case 205: id = R.mipmap.ic_yule_fs; break;
            case 206: id = R.mipmap.ic_lingshi_fs; break;
            case 207: id = R.mipmap.ic_yanjiu_fs; break;
            case 208: id = R.mipmap.ic_xuexi_fs; break;
            case 209: id = R.mipmap.ic_yiliao_fs; break;
            case 210: id = R.mipmap.ic_zhufang_fs; break;
            case 211: id = R.mipmap.ic_shuidianfei_fs; break;
            case 212: id = R.mipmap.ic_tongxun_fs; break;
            case 213: id = R.mipmap.ic_renqingwanglai_fs; break;
            case 214: id = R.mipmap.ic_qita_fs; break;
            case 215: id = R.mipmap.in_xinzi_fs; break;
            case 216: id = R.mipmap.in_jiangjin_fs; break;
            case 217: id = R.mipmap.in_jieru_fs; break;
            case 218: id = R.mipmap.in_shouzhai_fs; break;
            case 219: id = R.mipmap.in_lixifuji_fs; break;
            case 220: id = R.mipmap.in_touzi_fs; break;
            case 221: id = R.mipmap.in_ershoushebei_fs; break;
            case 222: id = R.mipmap.in_yiwai_fs; break;
            case 223: id = R.mipmap.in_qt_fs; break;
            default: break;
        }
        return id;
    }
}
