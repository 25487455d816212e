/*
 * Converts between codes and names for provinces, cities and districts held in three static string
 * tables, each entry written as "code,name". Every method splits the entries on the comma at call
 * time and scans them in order, with no index or cache. The hierarchy rests on code prefixes: a
 * city's code starts with the two leading characters of its province's code, and districts are
 * picked out by a prefix of a city code. Name and code lookups return "" when nothing matches and
 * keep the last match when several do. The arrays are public and not final, so any change to them
 * affects every later call.
 */
package com.bratarel.licai.model;

import app.util.Logger;

import java.util.ArrayList;

/**
 * Static tables of province and city codes with their names, each entry
 * written as "code,name".
 */
public class Model_proviceCityConfig {

	/**
	 * Each code ends in four zeros, so only its first two characters tell the 31 provinces apart;
	 * those two characters are what getCityKey() extracts.
	 */
	public static String province[] = {"110000,北京","120000,天津","130000,河北",
	                		"140000,山西","150000,内蒙古",
	                		"210000,辽宁","220000,吉林","230000,黑龙江",
	                		"310000,上海","320000,江苏","330000,浙江","340000,安徽","350000,福建","360000,江西","370000,山东",
	                		"410000,河南","420000,湖北","430000,湖南","440000,广东","450000,广西","460000,海南",
	                		"500000,重庆","510000,四川","520000,贵州","530000,云南","540000,西藏",
	                		"610000,陕西","620000,甘肃","630000,青海","640000,宁夏","650000,新疆"
	                  };
	
	/**
	 * Grouped by province, and each code starts with its province's two leading characters; this
	 * order is the order in which getProvinceCity returns names.
	 */
	public static String city[] = { "110100,北京","120100,天津",
				"130100,石家庄","130200,唐山","130300,秦皇岛","130400,邯郸","130500,邢台","130600,保定","130700,张家口","130800,承德","130900,沧州","131000,廊坊","131100,衡水",
				"140100,太原","140200,大同","140300,阳泉","140400,长治","140500,晋城","140600,朔州","140700,晋中","140800,运城","140900,忻州","141000,临汾","141100,吕梁",
				"150100,呼和浩特","150200,包头","150300,乌海","150400,赤峰","150500,通辽","150600,鄂尔多斯","150700,呼伦贝尔","150800,巴彦淖尔","150900,乌兰察布","152200,兴安盟","152500,锡林郭勒盟","152900,阿拉善盟","153000,满洲里","153100,二连浩特",
				"210100,沈阳","210200,大连","210300,鞍山","210400,抚顺","210500,本溪","210600,丹东","210700,锦州","210800,营口","210900,阜新","211000,辽阳","211100,盘锦","211200,铁岭","211300,朝阳","211400,葫芦岛",
				"220100,长春","220200,吉林","220300,四平","220400,辽源","220500,通化","220600,白山","220700,松原","220800,白城","222200,长白山管委会","222400,延边朝鲜族自治州",
				"230100,哈尔滨","230200,齐齐哈尔","230300,鸡西","230400,鹤岗","230500,双鸭山","230600,大庆","230700,伊春","230800,佳木斯","230900,七台河","231000,牡丹江","231100,黑河","231200,绥化","232700,大兴安岭地区","232800,省森工地区","232900,省农垦总局",
				"310100,上海",
				"320100,南京","320200,无锡","320300,徐州","320400,常州","320500,苏州","320600,南通","320700,连云港","320800,淮安","320900,盐城","321000,扬州","321100,镇江","321200,泰州","321300,宿迁",
				"330100,杭州","330200,宁波","330300,温州","330400,嘉兴","330500,湖州","330600,绍兴","330700,金华","330800,衢州","330900,舟山","331000,台州","331100,丽水",
				"340100,合肥","340200,芜湖","340300,蚌埠","340400,淮南","340500,马鞍山","340600,淮北","340700,铜陵","340800,安庆","341000,黄山","341100,滁州","341200,阜阳","341300,宿州","341400,巢湖","341500,六安","341600,亳州","341700,池州","341800,宣城",
				"350100,福州","350200,厦门","350300,莆田","350400,三明","350500,泉州","350600,漳州","350700,南平","350800,龙岩","350900,宁德",
				"360100,南昌","360200,景德镇","360300,萍乡","360400,九江","360500,新余","360600,鹰潭","360700,赣州","360800,吉安","360900,宜春","361000,抚州","361100,上饶",
				"370100,济南","370200,青岛","370300,淄博","370400,枣庄","370500,东营","370600,烟台","370700,潍坊","370800,济宁","370900,泰安","371000,威海","371100,日照","371200,莱芜","371300,临沂","371400,德州","371500,聊城","371600,滨州","371700,菏泽",
				"410100,郑州","410200,开封","410300,洛阳","410400,平顶山","410500,安阳","410600,鹤壁","410700,新乡","410800,焦作","410900,濮阳","411000,许昌","411100,漯河","411200,三门峡","411300,南阳","411400,商丘","411500,信阳","411600,周口","411700,驻马店","411800,济源",
				"420100,武汉","420200,黄石","420300,十堰","420500,宜昌","420600,襄樊","420700,鄂州","420800,荆门","420900,孝感","421000,荆州","421100,黄冈","421200,咸宁","421300,随州","422800,恩施土家族苗族自治州","429000,省直辖县级行政单位",
				"430100,长沙","430200,株洲","430300,湘潭","430400,衡阳","430500,邵阳","430600,岳阳","430700,常德","430800,张家界","430900,益阳","431000,郴州","431100,永州","431200,怀化","431300,娄底","433100,湘西土家族苗族自治州",
				"440100,广州","440200,韶关","440300,深圳","440400,珠海","440500,汕头","440600,佛山","440700,江门","440800,湛江","440900,茂名","441200,肇庆","441300,惠州","441400,梅州","441500,汕尾","441600,河源","441700,阳江","441800,清远","441900,东莞","442000,中山","445100,潮州","445200,揭阳","445300,云浮",
				"450100,南宁","450200,柳州","450300,桂林","450400,梧州","450500,北海","450600,防城港","450700,钦州","450800,贵港","450900,玉林","451000,百色","451100,贺州","451200,河池","451300,来宾","451400,崇左",
				"460100,海口","460200,三亚","469000,省直辖县级行政单位","462000,洋浦经济开发区","462100,省农垦",
				"500100,重庆",
				"510100,成都","510300,自贡","510400,攀枝花","510500,泸州","510600,德阳","510700,绵阳","510800,广元","510900,遂宁","511000,内江","511100,乐山","511300,南充","511400,眉山","511500,宜宾","511600,广安","511700,达州","511800,雅安","511900,巴中","512000,资阳","513200,阿坝藏族羌族自治州","513300,甘孜藏族自治州","513400,凉山彝族自治州",
				"520100,贵阳","520200,六盘水","520300,遵义","520400,安顺","522200,铜仁地区","522300,黔西南布依族苗族自治州","522400,毕节地区","522600,黔东南苗族侗族自治州","522700,黔南布依族苗族自治州",
				"530100,昆明","530300,曲靖","530400,玉溪","530500,保山","530600,昭通","530700,丽江","530800,普洱","530900,临沧","532300,楚雄彝族自治州","532500,红河哈尼族彝族自治州","532600,文山壮族苗族自治州","532800,西双版纳傣族自治州","532900,大理白族自治州","533100,德宏傣族景颇族自治州","533300,怒江傈僳族自治州","533400,迪庆藏族自治州",
				"540100,拉萨","542100,昌都地区","542200,山南地区","542300,日喀则地区","542400,那曲地区","542500,阿里地区","542600,林芝地区",
				"610100,西安","610200,铜川","610300,宝鸡","610400,咸阳","610500,渭南","610600,延安","610700,汉中","610800,榆林","610900,安康","611000,商洛","611100,杨凌示范区",
				"620100,兰州","620200,嘉峪关","620300,金昌","620400,白银","620500,天水","620600,武威","620700,张掖","620800,平凉","620900,酒泉","621000,庆阳","621100,定西","621200,陇南","622900,临夏回族自治州","623000,甘南藏族自治州",
				"630100,西宁","632100,海东地区","632200,海北藏族自治州","632300,黄南藏族自治州","632500,海南藏族自治州","632600,果洛藏族自治州","632700,玉树藏族自治州","632800,海西蒙古族藏族自治州",
				"640100,银川","640200,石嘴山","640300,吴忠","640400,固原","640500,中卫",
				"650100,乌鲁木齐","650200,克拉玛依","652100,吐鲁番地区","652200,哈密地区","652300,昌吉回族自治州","652700,博尔塔拉蒙古自治州","652800,巴音郭楞蒙古自治州","652900,阿克苏地区","653000,克孜勒苏柯尔克孜自治州","653100,喀什地区","653200,和田地区","654000,伊犁哈萨克自治州","654200,塔城地区","654300,阿勒泰地区"
				
	};

	/**
	 * The districts of the cities, each entry written as "code,name" like the tables above; the
	 * first commit holds no entries for it.
	 */
	public static String country[] = {};


    /**
     * Collects the names of every district whose code starts with city_Key, in table order. While
     * the country table is empty, any key gives a zero-length array.
     */
    public static String[] getCityCountry(String city_Key) {
        ArrayList<String> countryList = new ArrayList<String>();
        for (int i = 0; i < country.length; i++) {
            // Every entry needs a comma, or reading s[1] throws ArrayIndexOutOfBoundsException.
            String[] s = country[i].split(",");
            if (s[0].startsWith(city_Key)) {
                countryList.add(s[1]);
            }
        }
        // Copies the list into an array of exactly its size, keeping the order.
        String[] countryValues = new String[countryList.size()];
        for (int i = 0; i < countryList.size(); i++) {
            countryValues[i] = countryList.get(i);
        }
        return countryValues;
    }

    /**
     * Returns the first two characters of each province code, one per province and in table order.
     * For example, "130000,河北" gives "13", a prefix that selects that province's cities in
     * getProvinceCity.
     */
    public static ArrayList<String> getCityKey() {
        ArrayList<String> cityKeyList = new ArrayList<String>();
        for (int i = 0; i < province.length; i++) {
            String[] s = province[i].split(",");
            String key = s[0].substring(0, 2);
            cityKeyList.add(key);
            // get(i) reads back the key just added, since each pass adds exactly one; the key goes
            // to Logger.infoWithTag under the tag city_key.
            Logger.infoWithTag("city_key", cityKeyList.get(i));
        }
        return cityKeyList;
    }

    /**
     * Matches the whole code and never breaks, so the last equal entry wins. "320500" gives 苏州,
     * while the province code "320000" gives "". A null key throws NullPointerException, because
     * equals is called on it.
     */
    public static String getCityValue(String city_Key) {
        String city_Value = "";
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            if (city_Key.equals(s[0])) {
                city_Value = s[1];
            }
        }
        return city_Value;
    }

    /**
     * Returns the first four characters of every city code in table order, for example "130100"
     * gives "1301".
     */
    public static ArrayList<String> getCountryKey() {
        ArrayList<String> countryKeyList = new ArrayList<String>();
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            // Throws StringIndexOutOfBoundsException for a code shorter than four characters;
            // every code in the table has six.
            String key = s[0].substring(0, 4);
            countryKeyList.add(key);
            Logger.infoWithTag("country_key", countryKeyList.get(i));
        }
        return countryKeyList;
    }

    /**
     * Uses a prefix test, so "13" yields the 11 names from 石家庄 to 衡水. The full code "130000"
     * yields none, since no city code starts with it, and an empty key yields every city.
     */
    public static String[] getProvinceCity(String pro_Key) {
        ArrayList<String> cityList = new ArrayList<String>();
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            if (s[0].startsWith(pro_Key)) {
                cityList.add(s[1]);
            }
        }
        String[] cityValues = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cityValues[i] = cityList.get(i);
        }
        return cityValues;
    }

    /**
     * Maps a name to its code by exact match. "吉林" gives "220000" here, while getCityKey("吉林")
     * gives "220200", because the name appears in both tables.
     */
    public static String getProvinceKey(String pro_Value) {
        String key = "";
        for (int i = 0; i < province.length; i++) {
            String[] s = province[i].split(",");
            if (pro_Value.equals(s[1])) {
                key = s[0];
            }
        }
        return key;
    }

    /**
     * Lists every province name in table order and logs each one under the tag province; the copy
     * loop below turns the list into an array of the same length.
     */
    public static String[] getProvinceValue() {
        ArrayList<String> provinceList = new ArrayList<String>();
        for (int i = 0; i < province.length; i++) {
            provinceList.add(province[i].split(",")[1]);
            Logger.infoWithTag("province", provinceList.get(i));
        }
        String[] provinceValues = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceValues[i] = provinceList.get(i);
        }
        return provinceValues;
    }

    /**
     * Keeps the last match. "省直辖县级行政单位" appears under both 429000 and 469000, so it returns
     * "469000"; "北京" returns "110100" from this table.
     */
    public static String getCityKey(String city_Value) {
        String key = "";
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            if (city_Value.equals(s[1])) {
                key = s[0];
            }
        }
        return key;
    }

    /**
     * Exact-code lookup in the district table; while that table is empty, it returns "" for any
     * non-null or null key.
     */
    public static String getCountryValue(String coun_Key) {
        String country_Value = "";
        for (int i = 0; i < country.length; i++) {
            String[] s = country[i].split(",");
            if (coun_Key.equals(s[0])) {
                country_Value = s[1];
            }
        }
        return country_Value;
    }

    /**
     * Reverse of getCountryValue: it matches the district name and keeps the last equal entry.
     */
    public static String getCountryKey(String coun_Value) {
        String coun_Key = "";
        for (int i = 0; i < country.length; i++) {
            String[] s = country[i].split(",");
            if (coun_Value.equals(s[1])) {
                coun_Key = s[0];
            }
        }
        return coun_Key;
    }

    /**
     * Reverse of getProvinceKey. For example, "440000" gives 广东, and a city code such as "440100"
     * gives "".
     */
    public static String getProvinceValue(String pro_Key) {
        String pro_Value = "";
        for (int i = 0; i < province.length; i++) {
            String[] s = province[i].split(",");
            if (pro_Key.equals(s[0])) {
                pro_Value = s[1];
            }
        }
        return pro_Value;
    }

    /**
     * Runs the same name scan as the one-argument getCountryKey, then applies the override below.
     * With no district entries coun_Key stays "", so the override cannot fire.
     */
    public static String getCountryKey(String coun_Value, String cit_value) {
        String coun_Key = "";
        for (int i = 0; i < country.length; i++) {
            String[] s = country[i].split(",");
            if (coun_Value.equals(s[1])) {
                coun_Key = s[0];
            }
        }
        // A district code of 441903 paired with the city 北京 is mapped to 110101
        if (coun_Key.equals("441903") && cit_value.equals("北京")) {
            coun_Key = "110101";
        }
        return coun_Key;
    }
}
