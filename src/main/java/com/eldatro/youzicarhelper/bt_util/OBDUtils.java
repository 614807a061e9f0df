/*
 * Maps a two-byte diagnostic trouble code to a fixed Chinese description, or to null when no
 * description applies. getOBDType first splits the two arguments into four nibbles and rejects any
 * pattern that cannot stand for a four-digit code from 0000 to 3999. It then reads those nibbles
 * as decimal digits to form a switch key. That key selects one string constant. Nothing outside
 * the local variable is read or written, so calls are independent and need no particular order.
 */
package com.eldatro.youzicarhelper.bt_util;

/**
 * The class has no fields, and its lookup is static, so callers use OBDUtils.getOBDType directly
 * without holding an instance.
 */
public class OBDUtils {
    /**
     * Constructing an instance does nothing beyond allocation, because there is no state to
     * initialise.
     */
    public OBDUtils() {}

    /**
     * Only the low eight bits of each argument affect the result, because the shifts of 0 and 4
     * followed by the 0xF mask read bits 0 to 7 only. For example, data0 = 0x103 behaves like 0x03
     * and, with data1 = 0x00, yields the key-300 text. Negative arguments pass through the same
     * masks, so -1 has every nibble equal to 15 and is rejected by the gate. In the standard
     * two-byte trouble-code layout, the top two bits of data0 select the system letter. A high
     * nibble of at most 3 means those bits are zero, which is the P group used by the P0300 and
     * P1000 examples below.
     */
    public static String getOBDType(int data0, int data1)
    {
        // Stays null whenever the gate below rejects the code or the key matches no case. Callers
        // must therefore handle null as the "unknown" result.
        String str = null;
        // Only a high nibble of 0 to 3 in data0 with the code's other three digits 0 to 9 is
        // looked up. Otherwise the method returns null without examining the key. For example,
        // data0 = 0x45 gives 4 and returns null, and so does data0 = 0x0B.
        if ((data0 >> 4 & 0xF) <= 3 && (data0 & 0xF) <= 9 && (data1 >> 4 & 0xF) <= 9 && (data1 & 0xF) <= 9) {
            // The key is the code's four digits read as a decimal number, ranging from 0 to 3999.
            // For example, data0 = 0x03 and data1 = 0x00 (P0300) give 300.
            switch ((data0 >> 4 & 0xF) * 1000 + (data0 & 0xF) * 100 + (data1 >> 4 & 0xF) * 10 + (data1 & 0xF)) {
                // Key 0 needs data0 = 0 and data1 = 0. It returns a real string,
                // not null, so "no fault" and "unknown code" stay distinguishable.
                case 0:
                    str = "没有故障";
                    // Each case ends with break, so one assignment runs per call. Without a break,
                    // control would fall into the following case and overwrite str with that
                    // case's text.
                    break;
                // Keys from 0 to 99 need data0 = 0, and keys from 100 to 999 need a high nibble of
                // 0 in data0. For example, key 100 is data0 = 0x01 and data1 = 0x00.
                case 100:
                    // Keys 100 through 126 all have cases, and 127 to 129 have none. For example,
                    // data0 = 0x01 with data1 = 0x28 gives key 128, so the method returns null.
                    str = "空气流量计线路不良";
                    break;
                // Every key in the hundreds uses data0 = 0x01, and only data1 varies. Its high
                // nibble supplies the tens digit and its low nibble the units digit, so data0 =
                // 0x01 with data1 = 0x07 gives 1*100 + 0*10 + 7 = 107.
                case 101:
                    str = "空气流量计不良(讯号值错误)";
                    break;
                case 102:
                    str = "空气流量计线路输入电压太低";
                    break;
                case 103:
                    str = "空气流量计线路输入电压太高";
                    break;
                case 104:
                    str = "空气流量计线路间歇故障";
                    break;
                case 105:
                    str = "空气压力传感器线路不良或无讯号输出(FORD)";
                    break;
                case 106:
                    str = "空气压力传感器系统电压值不正确或打马达时当引擎发动后MAP讯号相同(FORD)";
                    break;
                case 107:
                    str = "空气压力传器系统输入电压太低";
                    break;
                case 108:
                    str = "空气压力传器系统输入电压太高";
                    break;
                case 109:
                    str = "进气温度传感器线路间歇性不良";
                    break;
                // Keys 109 and 110 return identical text, as do 120 and 121, 142 and 147, 197 and
                // 198, 1106 and 1111, 1128 and 1129, and 1132 and 1154. A caller therefore cannot
                // recover the key from the returned string alone.
                case 110:
                    str = "进气温度传感器线路间歇性不良";
                    break;
                case 111:
                    str = "进气温度传感器线路(讯号值错误)";
                    break;
                case 112:
                    str = "进气温度传感器线路电压太低";
                    break;
                case 113:
                    str = "进气温度传感器线路输入电压太高";
                    break;
                case 114:
                    str = "进气温度传感器线路间歇故障";
                    break;
                case 115:
                    str = "水温传感器线路不良";
                    break;
                case 116:
                    str = "水温传感器线路(讯号错误)";
                    break;
                case 117:
                    str = "水温传感器电压太低";
                    break;
                case 118:
                    str = "水温传感器电压太高";
                    break;
                case 119:
                    str = "水温传感器电压线路间歇故障";
                    break;
                case 120:
                    str = "节汽门传感器线路不良";
                    break;
                // Key 121 comes from data1 = 0x21 with data0 = 0x01. Because 0x21 and 0x20 differ
                // only in the units nibble, neighbouring keys like 120 and 121 sit one apart in
                // data1 as well.
                case 121:
                    str = "节汽门传感器线路不良";
                    break;
                case 122:
                    str = "节汽门传感器讯号电压太低";
                    break;
                case 123:
                    str = "节汽门传感器线路电压太高";
                    break;
                case 124:
                    str = "节汽门传感器线路间歇故障";
                    break;
                case 125:
                    str = "水温传感器感测进入回路(CLOSE LOOP)控制时间太长";
                    break;
                case 126:
                    str = "水温传感器电压值不稳定";
                    break;
                // From key 130 through 167 the cases are grouped by the bank and sensor written in
                // each text, and key 130 is reached with data0 = 0x01 and data1 = 0x30. Keys 148,
                // 149, 168 and 169 lie between groups and return null.
                case 130:
                    str = "含氧传感器线路失效(BANK 1,SENSOR 1)";
                    break;
                case 131:
                    str = "含氧传感器线路电压太低或短路(BANK 1,SENSOR 1)";
                    break;
                case 132:
                    str = "含氧传感器线路电压太高(BANK1,STESOR 1)";
                    break;
                case 133:
                    str = "含氧传感器反应太慢 (BANK1,STESOR 1)";
                    break;
                case 134:
                    str = "含氧传感器反应次数太少或无作用 (BANK1,STESOR 1)";
                    break;
                case 135:
                    str = "含氧传感器的加热线路不良 (BANK1,STESOR 1)";
                    break;
                case 136:
                    str = "含氧传感器失效 (BANK1,STESOR 2)";
                    break;
                case 137:
                    str = "含氧传感器线路短路 (BANKZ) (BANK2)";
                    break;
                case 138:
                    str = "含氧传感器电压太高 (BANK1,STESOR 2)";
                    break;
                case 139:
                    str = "含氧传感器反应太慢 (BANK1,STESOR 2)";
                    break;
                case 140:
                    str = "含氧传器反应次数太少或无作用 (BANK1,STESOR 2)";
                    break;
                case 141:
                    str = "含氧传感器加热线路不良 (BANK1,STESOR 2)";
                    break;
                case 142:
                    str = "含氧传感器加热线路不良 (BANK1,STESOR 3)";
                    break;
                case 143:
                    str = "含氧传感器电压太低 (BANK1,STESOR 3)";
                    break;
                case 144:
                    str = "含氧传感器电压太高  (BANK1,STESOR 3)";
                    break;
                case 145:
                    str = "含氧传感器反应太慢 (BANK1,STESOR 3)";
                    break;
                case 146:
                    str = "含氧传感器无作用,反应次数太少 (BANK1,STESOR 3)";
                    break;
                case 147:
                    str = "含氧传感器加热线路不良 (BANK1,STESOR 3)";
                    break;
                // Stepping data1 from 0x49 to 0x50 with data0 = 0x01 moves the key from 149 to
                // 150. The hex values 0x4A to 0x4F in between fail the gate, so consecutive keys
                // correspond to byte values that are not consecutive.
                case 150:
                    str = "含氧传感器不作用 (BANK2,STESOR 1)";
                    break;
                case 151:
                    str = "含氧传感器电压太低 (BANK2,STESOR 1)";
                    break;
                case 152:
                    str = "含氧传感器电压太高 (BANK2,STESOR 1)";
                    break;
                case 153:
                    str = "含氧传感器反应太慢 (BANK2,STESOR 1)";
                    break;
                case 154:
                    str = "含氧传感器反应次数太少 (BANK2,STESOR 1)";
                    break;
                case 155:
                    str = "含氧传感器加热线路不良 (BANK2,STESOR 1)";
                    break;
                case 156:
                    str = "含氧传感器加热线路不良 (BANK2,STESOR 2)";
                    break;
                case 157:
                    str = "含氧传感器电压太低 (BANK2,STESOR 2)";
                    break;
                case 158:
                    str = "含氧传感器电压太高 (BANK2,STESOR 2)";
                    break;
                case 159:
                    str = "含氧传感器反应太慢 (BANK2,STESOR 2)";
                    break;
                case 160:
                    str = "含氧传感器反应次数太少或无作用 (BANK2,STESOR 2)";
                    break;
                case 161:
                    str = "含氧传感顺加热线路不良 (BANK2,STESOR 2)";
                    break;
                case 162:
                    str = "含氧传感器不作用 (BANK2,STESOR 3)";
                    break;
                case 163:
                    str = "含氧传感器电压太低 (BANK2,STESOR 3)";
                    break;
                case 164:
                    str = "含氧传感器电压太高 (BANK2,STESOR 3)";
                    break;
                case 165:
                    str = "含氧传感器反应太慢 (BANK2,STESOR 3)";
                    break;
                case 166:
                    str = "含氧传感居反应次数太少或无作用 (BANK2,STESOR 3)";
                    break;
                case 167:
                    str = "含氧传感器加热线路不良 (BANK2,STESOR 3)";
                    break;
                // Keys 170 to 199 all have cases. Any data1 from 0x70 to 0x79, 0x80 to 0x89 or
                // 0x90 to 0x99 with data0 = 0x01 therefore returns text.
                case 170:
                    str = "燃料修正(混合比)不良 (BAND 1)";
                    break;
                case 171:
                    str = "混合比太稀 (BANK 1)";
                    break;
                case 172:
                    str = "混合比太浓(BANK 1)";
                    break;
                case 173:
                    str = "燃料修正失效(BANK 2)";
                    break;
                case 174:
                    str = "混合比太稀 (BANK 2)";
                    break;
                case 175:
                    str = "混合比太浓 (BANK 2)";
                    break;
                case 176:
                    str = "燃料含水量传感器线路失效";
                    break;
                case 177:
                    str = "燃料含水量传感器线路电压值不正确";
                    break;
                case 178:
                    str = "燃料含水量传感器线路电压太低";
                    break;
                case 179:
                    str = "燃料含水量传感器线路电压太高";
                    break;
                case 180:
                    str = "A组燃料温度传感器线路的失效";
                    break;
                case 181:
                    str = "A组燃料温度传感器线路电压不正确";
                    break;
                case 182:
                    str = "A组燃料温度传器线路电压太低";
                    break;
                case 183:
                    str = "A组燃料温度传器线路电压太高";
                    break;
                case 184:
                    str = "A组燃料温度传器线路间歇故障";
                    break;
                case 185:
                    str = "B组燃料温度传感器线路失效";
                    break;
                case 186:
                    str = "B组燃料温度传感器线路电压不正确";
                    break;
                case 187:
                    str = "B组燃料温度传感器线路电压太低";
                    break;
                case 188:
                    str = "B组燃料温度传感器线路电压太高";
                    break;
                case 189:
                    str = "B组燃料温度传感器线路间歇故障";
                    break;
                case 190:
                    str = "燃油分供管油压传感器线路失效";
                    break;
                case 191:
                    str = "燃油分供管油压传感器线路电压不正确";
                    break;
                case 192:
                    str = "燃油分供管油压传感器线路电压太低";
                    break;
                case 193:
                    str = "燃油分供管油压传感器线路电压太高";
                    break;
                case 194:
                    str = "燃油分供管油压传器线路间歇故障";
                    break;
                case 195:
                    str = "引擎机油温度传感器线路失效";
                    break;
                case 196:
                    str = "引擎机油温度传感器线路电压太低";
                    break;
                case 197:
                    str = "引擎机油温度传感器线路电压太高";
                    break;
                case 198:
                    str = "引擎机油温度传感器线路电压太高";
                    break;
                case 199:
                    str = "引擎机油温度传感器线路间歇故障";
                    break;
                // Keys 200 to 233 all have cases and are reached with data0 = 0x02 and data1 from
                // 0x00 to 0x33, with hex digits A to F excluded by the gate. Key 234 has no case,
                // so data1 = 0x34 returns null.
                case 200:
                    str = "喷油咀控制线路失效";
                    break;
                // Keys 201 to 212 name cylinders 1 to 12 in order, so the cylinder number in the
                // text is the key minus 200. For example, key 207, from data0 = 0x02 and data1 =
                // 0x07, is cylinder 7.
                case 201:
                    str = "第1缸喷油咀控制线路失效";
                    break;
                case 202:
                    str = "第2缸喷油咀控制线路失效";
                    break;
                case 203:
                    str = "第3缸喷油咀控制线路失效";
                    break;
                case 204:
                    str = "第4缸喷油咀控制线路失效";
                    break;
                case 205:
                    str = "第5缸喷油咀控制线路失效";
                    break;
                case 206:
                    str = "第6缸喷油咀控制线路失效";
                    break;
                case 207:
                    str = "第7缸喷油咀控制线路失效";
                    break;
                case 208:
                    str = "第8缸喷油咀控制线路失效";
                    break;
                case 209:
                    str = "第9缸喷油咀控制线路不良";
                    break;
                case 210:
                    str = "第10缸喷油咀控制线路不良";
                    break;
                case 211:
                    str = "第11缸喷油咀控制线路不良";
                    break;
                case 212:
                    str = "第12缸喷油咀控制线路不良 ";
                    break;
                case 213:
                    str = "1号冷车启动喷油咀控制线路不良";
                    break;
                case 214:
                    str = "2号冷车启动喷油咀控制线路不良";
                    break;
                case 215:
                    str = "引擎限速断油电磁伐(SHOUT OFF SOLENOID)控制线路失效";
                    break;
                case 216:
                    str = "喷射正时控制线路失效";
                    break;
                case 217:
                    str = "引擎处于过热状态";
                    break;
                case 218:
                    str = "变速箱处于过热状态";
                    break;
                case 219:
                    str = "引擎转速超过电脑设定值";
                    break;
                case 220:
                    str = "辅度助节汽门传感器或节汽门传感器B组线路失效";
                    break;
                case 221:
                    str = "辅助节汽门传感器或节汽门传感器B组线路电压值不正确";
                    break;
                case 222:
                    str = "辅助节汽门传感器讯号或节汽门传感器B组线路电压太低";
                    break;
                case 223:
                    str = "辅助节汽门传感器讯号或节汽门传感器B组线路电压太高";
                    break;
                case 224:
                    str = "辅助节汽门传感器讯号或节汽门传感器B组线路间歇故障";
                    break;
                case 225:
                    str = "辅助节汽门传感器或节汽门传感器C组线路失效";
                    break;
                case 226:
                    str = "辅助节汽门传感器或节汽门传感器C组线路电压值不正确";
                    break;
                case 227:
                    str = "辅助节汽门传感器讯号或节汽门传感器CC组线路电压太低";
                    break;
                case 228:
                    str = "辅助节汽门传感器讯号或节汽门传感器C组线路电压太高";
                    break;
                case 229:
                    str = "辅助节汽门传感器讯号或节汽门传感器C组线路间歇故障";
                    break;
                case 230:
                    str = "汽油泵主线路失效";
                    break;
                case 231:
                    str = "汽油泵回归电压太低(GM)";
                    break;
                case 232:
                    str = "汽油泵回归电压太高";
                    break;
                case 233:
                    str = "汽油泵副线路间歇故障";
                    break;
                // From 235 the cases run without a gap up to 297. Keys 298 and 299 have no case,
                // so data0 = 0x02 with data1 = 0x98 or 0x99 returns null.
                case 235:
                    str = "滑轮增压器压力传器A线路失效";
                    break;
                case 236:
                    str = "滑轮增压器压力传 A线路电压值不正确";
                    break;
                case 237:
                    str = "滑轮增压器压力传感器A线路电压太低";
                    break;
                case 238:
                    str = "滑轮增压器压力传感器A线路电压太高";
                    break;
                case 239:
                    str = "滑轮增压器压力传感器B线路失效";
                    break;
                case 240:
                    str = "滑轮增压器压力传感器B线路电压值不正确";
                    break;
                case 241:
                    str = "滑轮增压器压力传器B线路电压太低";
                    break;
                case 242:
                    str = "滑轮增压压力传器B线路电压太高";
                    break;
                case 243:
                    str = "滑轮增压器排气控制电磁伐控制线路A失效";
                    break;
                case 244:
                    str = "滑轮增压器排气控制电磁伐控制线路A电脑不正确";
                    break;
                case 245:
                    str = "滑轮增压器排气控制电磁伐A太低";
                    break;
                case 246:
                    str = "滑轮增压器排气控制电磁伐控制线路A电压太高";
                    break;
                case 247:
                    str = "滑轮增压排气控制电磁伐控制线路B失效";
                    break;
                case 248:
                    str = "滑轮增压器排气控制电磁伐控制线路B值不正确";
                    break;
                case 249:
                    str = "滑轮增压器排气控制电磁伐控制线路B电压太低";
                    break;
                case 250:
                    str = "滑轮增压器排气控制电磁伐控制线路B电压太高";
                    break;
                case 251:
                    str = "柴油引擎A组喷射泵凸轮或轮子失效";
                    break;
                case 252:
                    str = "柴油引擎A组喷射泵凸轮或轮子电压值不正确";
                    break;
                case 253:
                    str = "柴油引擎A组喷射泵凸轮或轮子电压太低";
                    break;
                case 254:
                    str = "柴油引擎A组喷射泵凸轮或轮子电压太高";
                    break;
                case 255:
                    str = "柴油引擎A组喷射泵凸轮或轮子间歇故障";
                    break;
                // For example, key 256 is data0 = 0x02 and data1 = 0x56.
                case 256:
                    str = "柴油引擎B组喷射泵凸轮或轮子失效";
                    break;
                case 257:
                    str = "柴油引擎B组喷射泵凸轮或轮子电压值不正确";
                    break;
                case 258:
                    str = "柴油引擎B组喷射泵凸轮或轮子电压太低";
                    break;
                case 259:
                    str = "柴油引擎B组喷射泵凸轮或轮子电压太高";
                    break;
                case 260:
                    str = "柴油引擎B组喷射泵凸轮或轮子间歇故障";
                    break;
                // Keys 261 to 296 come in triples per cylinder: cylinder n uses keys 258 + 3n, 259
                // + 3n and 260 + 3n. For cylinder 4 that gives 270, 271 and 272, which match the
                // 第4缸 texts below. Cylinder 12 gives 294 to 296.
                case 261:
                    str = "第1缸喷油咀线路电压太低";
                    break;
                case 262:
                    str = "第1缸喷油咀线路电压太高";
                    break;
                case 263:
                    str = "第1缸运转不良;第8缸动力平衡不良(GM)";
                    break;
                case 264:
                    str = "第2缸喷油咀线路电压太低";
                    break;
                case 265:
                    str = "第2缸喷油咀线路电压太高";
                    break;
                case 266:
                    str = "第2缸运转不良;第7缸动力平衡不良(GM)";
                    break;
                case 267:
                    str = "第3缸喷油咀线路电压太低";
                    break;
                case 268:
                    str = "第3缸喷油咀线路电压太高";
                    break;
                case 269:
                    str = "第3缸运转不良;第2缸动力平衡不良(GM)";
                    break;
                case 270:
                    str = "第4缸喷油咀线路电压太低";
                    break;
                case 271:
                    str = "第4缸喷油咀线路电压太高";
                    break;
                case 272:
                    str = "第4缸运转不良;第6缸致力平衡不良 (GM)";
                    break;
                case 273:
                    str = "第5缸喷油咀线路电压太低";
                    break;
                case 274:
                    str = "第5缸喷油咀线路电压太高";
                    break;
                case 275:
                    str = "第5缸运转不良;第5缸动力平衡不良(GM)";
                    break;
                case 276:
                    str = "第6缸喷油咀线路电压太低";
                    break;
                case 277:
                    str = "第6缸喷油咀线路电压太高";
                    break;
                case 278:
                    str = "第6缸运转不良;第4缸动力平衡不良(GM)";
                    break;
                case 279:
                    str = "第7缸喷油咀线路电压太低";
                    break;
                case 280:
                    str = "第7缸喷油咀线路电压太高";
                    break;
                case 281:
                    str = "第7缸运转不良;第3缸动力平衡不良(GM)";
                    break;
                case 282:
                    str = "第8缸喷油咀线路电压太低";
                    break;
                case 283:
                    str = "第8缸喷油咀线路电压太高";
                    break;
                case 284:
                    str = "第8缸运转不良;第1缸动力平衡不良(GM)";
                    break;
                case 285:
                    str = "第9缸喷油咀线路电压太低";
                    break;
                case 286:
                    str = "第9缸喷油咀线路电压太高";
                    break;
                case 287:
                    str = "第9缸运转不良";
                    break;
                case 288:
                    str = "第10缸喷油咀线路电压太低";
                    break;
                case 289:
                    str = "第10缸喷油咀线路电压太高";
                    break;
                case 290:
                    str = "第10缸运转不良";
                    break;
                case 291:
                    str = "第11缸喷油咀线路电压太低";
                    break;
                case 292:
                    str = "第11缸喷油咀线路电压太高";
                    break;
                case 293:
                    str = "第11缸运转不良";
                    break;
                case 294:
                    str = "第12缸喷油咀线路电压太低";
                    break;
                case 295:
                    str = "第12缸喷油咀线路电压太高";
                    break;
                case 296:
                    str = "第12缸运转不良";
                    break;
                // Key 297 is reached with data0 = 0x02 and data1 = 0x97, and it is the highest
                // case below 300.
                case 297:
                    str = "进气压力传感器讯号一直变化(FORD)";
                    break;
                case 300:
                    str = "引擎曾经有失火(MISFIRE)现象";
                    break;
                // Keys 301 to 312 name cylinders 1 to 12, so the cylinder is the key minus 300.
                // Keys 313 to 319 have no case, so data0 = 0x03 with data1 = 0x15 returns null.
                case 301:
                    str = "第1缸曾经失火";
                    break;
                case 302:
                    str = "第2缸曾经失火";
                    break;
                case 303:
                    str = "第3缸曾经失火";
                    break;
                case 304:
                    str = "第4缸曾经失火";
                    break;
                case 305:
                    str = "第5缸曾经失火";
                    break;
                case 306:
                    str = "第6缸曾经失火";
                    break;
                case 307:
                    str = "第7缸曾经失火";
                    break;
                case 308:
                    str = "第8缸曾经失火";
                    break;
                case 309:
                    str = "第9缸曾经失火";
                    break;
                case 310:
                    str = "第10缸曾经失火";
                    break;
                case 311:
                    str = "第11缸曾经失火";
                    break;
                case 312:
                    str = "第12缸曾经失火";
                    break;
                // From 320 the cases run without a gap to 344. Keys 345 to 349 return null before
                // the next run starts at 350.
                case 320:
                    str = "分电盘点火系统引擎转速讯号线路失效";
                    break;
                case 321:
                    str = "分电盘点火系统引擎转速讯号线路电压值不正确";
                    break;
                case 322:
                    str = "分电盘点火系统引擎转速讯号线路没有讯号";
                    break;
                case 323:
                    str = "分电盘点火系统引擎转速讯号线路间歇故障";
                    break;
                case 324:
                    str = "爆震传感器线路失效(BANK 1)";
                    break;
                case 325:
                    str = "引擎在2000RPM以上一直没有收到爆震信号(BANK 1)(TOYOTA)";
                    break;
                case 326:
                    str = "爆震传感器线路电压不正确或太高(GM)(BANK1或STESOR 3)";
                    break;
                case 327:
                    str = "爆震传感器线路电压太低(GM)(BANK1或STESOR 3)";
                    break;
                case 328:
                    str = "爆震传器线路电压太高或断路(GM)(BANK1或STESOR 3)";
                    break;
                case 329:
                    str = "爆震传感器线路间歇故障(BANK1或STESOR 3)";
                    break;
                case 330:
                    str = "引擎在2000RPM以上一直没有收到爆震信号(BAND 2)(TOYOTA)";
                    break;
                case 331:
                    str = "引擎在2000RPM以上电压值不正确(BANK 2)";
                    break;
                case 332:
                    str = "爆震传感器电压太低(BANK 2)";
                    break;
                case 333:
                    str = "爆震传感器电压太高 (BANK 2)";
                    break;
                case 334:
                    str = "爆震传感器电压间歇故障 (BANK 2)";
                    break;
                case 335:
                    str = "曲轴传感器A组线路失效";
                    break;
                case 336:
                    str = "曲轴传器A电压值不正确";
                    break;
                case 337:
                    str = "曲轴传器A组线路电压太低";
                    break;
                case 338:
                    str = "曲轴传器A组线路电压太高";
                    break;
                case 339:
                    str = "曲轴传器A组线路间歇故障";
                    break;
                case 340:
                    str = "凸轮轴传感器线路失效";
                    break;
                case 341:
                    str = "凸轮轴传感器线路电压值不正确";
                    break;
                case 342:
                    str = "凸轮轴传感器线路电压太低";
                    break;
                case 343:
                    str = "凸轮轴传感器线路电压太高";
                    break;
                case 344:
                    str = "凸轮轴传感器线路间歇故障";
                    break;
                // Keys 351 to 362 pair with the coil letters A to L in order, so key 350 + k
                // carries the k-th letter. For example, key 356, from data1 = 0x56, is the F text.
                // Keys 363 to 369 have no case and return null.
                case 350:
                    str = "点火线圈一次/二次线路失效";
                    break;
                case 351:
                    str = "点火线圈A组一次/二次线路失效";
                    break;
                case 352:
                    str = "点火线圈B组一次/二次线路失效";
                    break;
                case 353:
                    str = "点火线圈C组一次/二次线路失效";
                    break;
                case 354:
                    str = "点火线圈D组一次/二次线路失效";
                    break;
                case 355:
                    str = "点火线圈E组一次/二次线路失效";
                    break;
                case 356:
                    str = "点火线圈F组一次/二次线路失效";
                    break;
                case 357:
                    str = "点火线圈G组一次/二次线路失效";
                    break;
                case 358:
                    str = "点火线圈H组一次/二次线路失效";
                    break;
                case 359:
                    str = "点火线圈I组一次/二次线路失效";
                    break;
                case 360:
                    str = "点火线圈J组一次/二次线路失效";
                    break;
                case 361:
                    str = "点火线圈K组一次/二次线路失效";
                    break;
                case 362:
                    str = "点火线圈L组一次/二次线路失效";
                    break;
                // Keys 370 to 374 carry the group A texts and 375 to 379 the group B texts. Keys
                // 380 and 381 follow, and then 382 to 384 return null.
                case 370:
                    str = "点火正时高解析参考线路A组失效";
                    break;
                case 371:
                    str = "点火正时参考线路A组高转速时接收太多脉冲(受到干扰)";
                    break;
                case 372:
                    str = "点火正时参考线路A组高转速曾收到太少的脉冲,曾收到中断脉冲(GM)";
                    break;
                case 373:
                    str = "点火正时参考线路A组高转速时讯号间歇性不稳定";
                    break;
                case 374:
                    str = "点火正时参考线路A组高转速时没有讯号";
                    break;
                case 375:
                    str = "点火正时高解析参考线路B组失效";
                    break;
                case 376:
                    str = "点火正时参考线路B组高转速时曾收太多讯号";
                    break;
                case 377:
                    str = "点火正时参考线路B组高转速曾收到太少讯号";
                    break;
                case 378:
                    str = "点火正时参考线路B组高转速时讯号间歇性不稳定";
                    break;
                case 379:
                    str = "点火正时参考线路B组高转速时没有讯号";
                    break;
                case 380:
                    str = "预热塞加热线路失效，火花增加线路不良";
                    break;
                case 381:
                    str = "预热塞指示灯线路失效";
                    break;
                // Keys 385 to 396 are contiguous. Within that run, 391 to 396 number the coil
                // groups 1 to 6, so the group is the key minus 390. Keys 397 to 399 return null.
                case 385:
                    str = "曲轴传感器B组线路失效";
                    break;
                case 386:
                    str = "曲轴传感器B组线路电压值不正确";
                    break;
                case 387:
                    str = "曲轴传感器B组线路电压太低";
                    break;
                case 388:
                    str = "曲轴传感器B组线路电压太高";
                    break;
                case 389:
                    str = "曲轴传感器B组线路间歇故障";
                    break;
                case 390:
                    str = "正时皮带打滑或跳齿(FORD)";
                    break;
                case 391:
                    str = "第1组高压线圈低压线路不良(FORD)";
                    break;
                case 392:
                    str = "第2组高压线圈低压线路不良(FORD)";
                    break;
                case 393:
                    str = "第3组高压线圈低压线路不良(FORD)";
                    break;
                case 394:
                    str = "第4组高压线圈低压线路不良(FORD)";
                    break;
                case 395:
                    str = "第5组高压线圈低压线路不良(FORD)";
                    break;
                case 396:
                    str = "第6组高压线圈低压线路不良(FORD)";
                    break;
                // Keys 400 to 408 are reached with data0 = 0x04. Key 409 has no case and returns
                // null, and so does 419 after the run from 410 to 418.
                case 400:
                    str = "EGR阀系统流量控制失效";
                    break;
                case 401:
                    str = "EGR阀系统流量控制不正确或太低(阻塞)";
                    break;
                case 402:
                    str = "EGR阀系统流量控制太大(泄漏)";
                    break;
                case 403:
                    str = "EGR阀流量电磁伐控制线路不良";
                    break;
                case 404:
                    str = "EGR阀流量电磁伐控制线路电太值不正确 ";
                    break;
                case 405:
                    str = "EGR阀流量传感器线路A组电压太低";
                    break;
                case 406:
                    str = "EGR阀流量传感器线路A组电压太高";
                    break;
                case 407:
                    str = "EGR阀流量传感器线路B组电压太低";
                    break;
                case 408:
                    str = "EGR阀流量传感器线路B组电压太高";
                    break;
                case 410:
                    str = "二次空气导入系统失效";
                    break;
                case 411:
                    str = "二次空气导入系统流量值不正确";
                    break;
                case 412:
                    str = "二次空气导入系统流量电磁阀A组线路失效";
                    break;
                case 413:
                    str = "二次空气导入系统流量电磁阀A组线路断路";
                    break;
                case 414:
                    str = "二次空气导入系统流量电磁阀A组线路短路";
                    break;
                case 415:
                    str = "二次空气导入系统流量电磁阀B组线路失效";
                    break;
                case 416:
                    str = "二次空气导入系统流量电磁阀B组线路断路";
                    break;
                case 417:
                    str = "二次空气导入系统流量电磁阀B组线路短路";
                    break;
                case 418:
                    str = "EGR温度传感器讯号电压太高（FORD）";
                    break;
                // The two runs here are 420 to 424 and 430 to 433, so keys 425 to 429 and 434 to
                // 439 return null. For example, data0 = 0x04 with data1 = 0x27 gives 427, which
                // returns null.
                case 420:
                    str = "触媒系统净化效能太低 （BANK 1）";
                    break;
                case 421:
                    str = "未达工作温度以前触媒系统净化效能太低（BANK 1）";
                    break;
                case 422:
                    str = "触媒系统净化效能太低（BANK 1）";
                    break;
                case 423:
                    str = "触媒转换器温度时净化效能降低（BANK 1）";
                    break;
                case 424:
                    str = "触媒转换器工作温度太低（BANK 1）";
                    break;
                case 430:
                    str = "触媒系统净化效能低于净化范围（BANK 2）";
                    break;
                case 431:
                    str = "暖车时触媒转换器净化效能降低 （BANK 2）";
                    break;
                case 432:
                    str = "主触媒转换器净化效能太低 （BANK 2）";
                    break;
                case 433:
                    str = "触媒转换器热效能太低 （BANK 2）";
                    break;
                // Keys 440 to 448 and 450 to 479 are the two runs in this range. Key 449, from
                // data1 = 0x49, has no case between them and returns null.
                case 440:
                    str = "燃油蒸发器系统管路阻塞（VOLVO）";
                    break;
                case 441:
                    str = "燃油蒸发控制系统碳罐油气流量不正确或无油气流动";
                    break;
                case 442:
                    str = "燃油蒸发控制系统检测出少量油气泄漏";
                    break;
                case 443:
                    str = "燃油蒸发控制系统碳罐电磁伐控制线路失效";
                    break;
                case 444:
                    str = "燃油蒸发控制系统碳罐电磁伐控制线路断路或电压太低";
                    break;
                case 445:
                    str = "燃油蒸发控制系统碳罐电磁伐控制线路断路或电压太高";
                    break;
                case 446:
                    str = "燃油蒸发控制系统碳罐电磁伐控制线路不良（FORD）";
                    break;
                case 447:
                    str = "燃油蒸发控制系统碳罐电磁阀线路断路（FORD）";
                    break;
                case 448:
                    str = "燃油蒸发控制系统碳罐电磁阀控制线路不良（FORD）";
                    break;
                case 450:
                    str = "燃油蒸发控制系统压力传感器线路不良";
                    break;
                case 451:
                    str = "燃油蒸发控制系统压力传感器电压不正确";
                    break;
                case 452:
                    str = "燃油蒸发控制系统压力传感器电压太低";
                    break;
                case 453:
                    str = "燃油蒸发控制系统压力传感器电压太高";
                    break;
                case 454:
                    str = "燃油蒸发控制系统压力传感器间歇故障";
                    break;
                case 455:
                    str = "燃油蒸发气控制系统检测出大量泄漏";
                    break;
                case 460:
                    str = "燃油高度传感器线路失效";
                    break;
                case 461:
                    str = "燃油高度传器线路电压值不正确";
                    break;
                case 462:
                    str = "燃油高度传器线路电压太低";
                    break;
                case 463:
                    str = "燃油高度传器线路电压太高";
                    break;
                case 464:
                    str = "燃油高度传器线路间歇故障";
                    break;
                case 465:
                    str = "碳罐流量传感器线路失效";
                    break;
                case 466:
                    str = "碳罐流量传感器线路电压值不正确";
                    break;
                case 467:
                    str = "碳罐流量传感器线路电压太高";
                    break;
                case 468:
                    str = "碳罐流量传感器线路电压太低";
                    break;
                case 469:
                    str = "碳罐流量传感器线路间歇故障";
                    break;
                case 470:
                    str = "滑轮增压器排气压力传感器线路失效";
                    break;
                case 471:
                    str = "滑轮增压器排气压力传感器线路电压值不正确";
                    break;
                case 472:
                    str = "滑轮增压器排气压力传感器电压太低";
                    break;
                case 473:
                    str = "滑轮增压器排气压力传感器电压太高";
                    break;
                case 474:
                    str = "滑轮增压器排气压力传感器间歇故障";
                    break;
                case 475:
                    str = "滑轮增压器排气压力控制阀失效";
                    break;
                case 476:
                    str = "滑轮增压器排气压力控制阀电压值不正确";
                    break;
                case 477:
                    str = "滑轮增压器排气压力控制阀电压太低";
                    break;
                case 478:
                    str = "滑轮增压器排气压力控制阀电压太高";
                    break;
                case 479:
                    str = "滑轮增压器排气压力控制阀间歇故障";
                    break;
                // After 479 the next cases are 498 and 499, so keys 480 to 497 all return null.
                // Key 498 is reached with data0 = 0x04 and data1 = 0x98.
                case 498:
                    str = "动力转向压力开关信号不良（FORD）";
                    break;
                case 499:
                    str = "P/N开关信号不良(FORD)";
                    break;
                // For example, key 600 is data0 = 0x06 and data1 = 0x00.
                case 500:
                    // Key 500 comes from data0 = 0x05 and data1 = 0x00. The cases in this run are
                    // 500 to 503 and 505 to 507, so key 504 returns null.
                    str = "车速传器线路失效或间歇不良(FORD)";
                    break;
                case 501:
                    str = "车速传感器线路电压不正或太高(FORD)";
                    break;
                case 502:
                    str = "车速传感器电压太低";
                    break;
                case 503:
                    str = "车速传器输入线路间歇性电压太高";
                    break;
                case 505:
                    str = "怠速控制系统失效";
                    break;
                case 506:
                    str = "引擎怠速太低";
                    break;
                case 507:
                    str = "引擎怠速太高";
                    break;
                // Key 510 has no neighbouring cases: 508, 509 and 511 to 529 all return null.
                case 510:
                    str = "节汽门传感器怠速接点线路失效";
                    break;
                // Keys 530 to 534 form one run. Keys 535 to 549 return null before the run that
                // starts at 550.
                case 530:
                    str = "A/C冷媒压力传感器失效";
                    break;
                case 531:
                    str = "A/C冷媒压力传感器线路电压值不正确或冷媒量不足(FORD)";
                    break;
                case 532:
                    str = "A/C冷媒压力传感器线路电压太低";
                    break;
                case 533:
                    str = "A/C冷媒压力传感器线路电压太高";
                    break;
                case 534:
                    str = "冷气系统有冷媒泄漏";
                    break;
                // Keys 550 to 554 and 560 to 563 form separate runs. Keys 555 to 559 and key 564
                // have no case and return null.
                case 550:
                    str = "动力转向油压传感器线路失效";
                    break;
                case 551:
                    str = "动力转向油压传感器线路电压值不正确";
                    break;
                case 552:
                    str = "动力转向油压传感器线路电压太低";
                    break;
                case 553:
                    str = "动力转向油压传感器线路电压太高";
                    break;
                case 554:
                    str = "动力转向油压传感器线路间歇故障";
                    break;
                case 560:
                    str = "电瓶电压太高或太低";
                    break;
                case 561:
                    str = "电瓶电压不稳定";
                    break;
                case 562:
                    str = "电瓶电压太低";
                    break;
                case 563:
                    str = "电瓶电压太高";
                    break;
                // Keys 565 to 580 run without a gap. After 580 nothing matches until 600, so data0
                // = 0x05 with data1 from 0x81 to 0x99 returns null.
                case 565:
                    str = "定速控制系统ON线路开关信号不良";
                    break;
                case 566:
                    str = "定速控制系统OFF线路开关信号不良";
                    break;
                case 567:
                    str = "定速控制系统RESUME线路开关信号不良";
                    break;
                case 568:
                    str = "定速控制系统STE线路开关信号不良";
                    break;
                case 569:
                    str = "定速控制系统COAST线路开关信号不良";
                    break;
                case 570:
                    str = "定速控制系统ACCEL线路开关信号不良";
                    break;
                case 571:
                    str = "定速控制系统刹车开关线路A组失效";
                    break;
                case 572:
                    str = "定速控制系统刹车开关线路A组电压太低";
                    break;
                case 573:
                    str = "定速控制系统刹车开关线路A组电压太高";
                    break;
                case 574:
                    str = "定速控制系统RESUME线路失效";
                    break;
                case 575:
                    str = "定速控制系统SET线路失效";
                    break;
                case 576:
                    str = "定速控制系统COAST线路失效";
                    break;
                case 577:
                    str = "定速控制系统ACCLE线路失效";
                    break;
                case 578:
                    str = "定速控制系统刹车开关线路失效";
                    break;
                case 579:
                    str = "定速控制系统刹车开关线路电压太低";
                    break;
                case 580:
                    str = "定速控制系统刹车开关线路电压太高";
                    break;
                // Keys 600 to 606 are the only cases with data0 = 0x06. Keys 607 to 699 return
                // null, so data1 = 0x10 gives 610, which returns null.
                case 600:
                    str = "ECM电脑序列资料传输失效";
                    break;
                case 601:
                    str = "电脑内部计算值失效或ECM电脑RAM(随机存取记忆体)失效(SATURN)";
                    break;
                case 602:
                    str = "ECM电脑控制模组程式错误";
                    break;
                case 603:
                    str = "ECM电脑非挥发性记忆体(NON-VOLATILE RAM)失效(SATURN)";
                    break;
                case 604:
                    str = "ECM电脑RAM(随机存取记忆体)失效(SATURN)";
                    break;
                case 605:
                    str = "ECM电脑唯读记忆 (RUM)失效";
                    break;
                case 606:
                    str = "ECM电脑电子IOC失效(SATURN)";
                    break;
                // Keys 700 to 728 run without a gap and are reached with data0 = 0x07. Key 729 has
                // no case and returns null.
                case 700:
                    str = "变速箱电脑控制系统失效";
                    break;
                case 701:
                    str = "变速箱电脑控制系统电压值不正确";
                    break;
                case 702:
                    str = "变速箱电脑控制系统电压控制系统失效";
                    break;
                case 703:
                    str = "扭力变换接合器TCC输入线路不良(GM)";
                    break;
                case 704:
                    str = "扭力变换接合器TCC开关线路不良";
                    break;
                case 705:
                    str = "档位传感器线路失效";
                    break;
                case 706:
                    str = "档位传感器线路电压值不正确";
                    break;
                case 707:
                    str = "档位传感器线路电压太低";
                    break;
                case 708:
                    str = "档位传感器线路电压太高";
                    break;
                case 709:
                    str = "档位传感器线路间歇故障";
                    break;
                case 710:
                    str = "变速箱油温传感器线路失效";
                    break;
                case 711:
                    str = "变速箱油温传感器线路电压值不正确";
                    break;
                case 712:
                    str = "变速箱油温传感器线路电压太低";
                    break;
                case 713:
                    str = "变速箱油温传感器线路电压太高";
                    break;
                case 714:
                    str = "变速箱油温传感器线路间歇故障";
                    break;
                case 715:
                    str = "扭力变换接合器输入轴转速传感器线路失效";
                    break;
                case 716:
                    str = "扭力变换接合器输入轴转速传感器线路电压值不正确";
                    break;
                case 717:
                    str = "扭力变换接合器转速传感器没有讯号输出";
                    break;
                case 718:
                    str = "扭力变换接合器转速传感器间歇故障";
                    break;
                case 719:
                    str = "扭力变换接合器刹车开关线路电压太低";
                    break;
                case 720:
                    str = "输出轴转速传感器线路失效";
                    break;
                case 721:
                    str = "输出轴转速传感器线路电压值不正确";
                    break;
                case 722:
                    str = "输出轴转速传感器线路没有讯号输出";
                    break;
                case 723:
                    str = "输出轴转速传感器线路间歇故障";
                    break;
                case 724:
                    str = "扭力变换接合器刹车开关线路电压太高";
                    break;
                case 725:
                    str = "引擎转速传感器线路失效";
                    break;
                case 726:
                    str = "引擎转速传感器线路电压值不正确";
                    break;
                case 727:
                    str = "引擎转速传感器线路没有讯号输出";
                    break;
                case 728:
                    str = "引擎转速传感器线路间歇故障";
                    break;
                // Keys 731 to 735 name gears 1 to 5, so the gear is the key minus 730, and key 736
                // is the reverse-gear text. Keys 737 to 739 return null.
                case 730:
                    str = "齿轮比或档不正确";
                    break;
                case 731:
                    str = "1档齿轮比不正确";
                    break;
                case 732:
                    str = "2档齿轮比不正确";
                    break;
                case 733:
                    str = "3档齿轮比不正确";
                    break;
                case 734:
                    str = "4档齿轮比不正确";
                    break;
                case 735:
                    str = "5档齿轮比不正确";
                    break;
                case 736:
                    str = "倒档齿轮比不正确";
                    break;
                // Keys 740 to 774 run without a gap. Keys 775 to 779 have no case and return null.
                case 740:
                    str = "引擎负荷与燃料控制无法配合（BNEZ）";
                    break;
                case 741:
                    str = "引擎负荷与节汽门开度无法配合";
                    break;
                case 742:
                    str = "扭力变换接合器电磁线圈一直通电";
                    break;
                case 743:
                    str = "扭力变换接合器电磁阀控制线路短路或断路";
                    break;
                case 744:
                    str = "扭力变换接合器电磁阀控制线路间歇故障";
                    break;
                case 745:
                    str = "压力控制电磁阀失效";
                    break;
                case 746:
                    str = "压力控制电磁阀电压值不正确或不通电（卡在全开位置）";
                    break;
                case 747:
                    str = "压力控制电磁阀一直通电（卡在全开位置）";
                    break;
                case 748:
                    str = "输出轴压力电磁阀故障";
                    break;
                case 749:
                    str = "压力控制电磁阀间晚故障";
                    break;
                // Shift-valve groups A to E start at 750, 755, 760, 765 and 770 and are five keys
                // wide. For keys whose text names a group, the letter index is (key − 750) / 5
                // with integer division. For example, 768 gives 3, which is group D.
                case 750:
                    str = "换档电磁阀A组失效";
                    break;
                case 751:
                    str = "电磁电压太低（BNEZ）";
                    break;
                case 752:
                    str = "换档电磁阀A组电压值不正确或不通电（卡在全开位置）";
                    break;
                case 753:
                    str = "换档电磁阀A组一直通电（卡在全开位置）";
                    break;
                case 754:
                    str = "换档电磁阀A组间歇故障";
                    break;
                case 755:
                    str = "换档电磁阀B组失效";
                    break;
                case 756:
                    str = "换档电磁阀B组电压值不正确或不通电（卡在全关位置）";
                    break;
                case 757:
                    str = "换档电磁阀B组一直通电（卡在全开位置）";
                    break;
                case 758:
                    str = "输出轴控制电磁阀线路失效（GM）";
                    break;
                case 759:
                    str = "换档电磁阀B组间歇故障";
                    break;
                case 760:
                    str = "换档电磁阀C组失效";
                    break;
                case 761:
                    str = "换档电磁阀C组电压值不正确或不通电（卡在全关位置）";
                    break;
                case 762:
                    str = "换档电磁阀C组一直通电（卡在全开位置）";
                    break;
                case 763:
                    str = "换档电磁阀C组短路或断路";
                    break;
                case 764:
                    str = "换档电磁阀C组间歇故障";
                    break;
                case 765:
                    str = "换档电磁阀D组失效";
                    break;
                case 766:
                    str = "换档电磁阀D组电压值不正确或不通电（卡在全关位置）";
                    break;
                case 767:
                    str = "换档电磁阀D组一直通电（卡在全开位置）";
                    break;
                case 768:
                    str = "换档电磁阀D组短路或断路";
                    break;
                case 769:
                    str = "换档电磁阀D组间歇故障";
                    break;
                case 770:
                    str = "换档电磁阀E组失效";
                    break;
                case 771:
                    str = "换档电磁阀E组电压值不正确或不通电（卡在全关位置）";
                    break;
                case 772:
                    str = "换档电磁阀E组一直通电（卡在全开位置）";
                    break;
                case 773:
                    str = "换档电磁阀E组短路或断路";
                    break;
                case 774:
                    str = "换档电磁伐E组间歇故障";
                    break;
                // Keys 781 to 784 name the shifts 1→2 through 4→5, so key 780 + k is the shift
                // from gear k to gear k + 1. Keys 785 to 790 follow, and every key from 791 to 999
                // returns null.
                case 780:
                    str = "无法换档";
                    break;
                case 781:
                    str = "1→2档无法换档（换档电磁阀短路或断路）";
                    break;
                case 782:
                    str = "2→3档无法换档（换档电磁阀短路或断路）";
                    break;
                case 783:
                    str = "3→4档无法换档（换档电磁阀短路或断路）";
                    break;
                case 784:
                    str = "4→5档无法换档（换档电磁阀短路或断路）";
                    break;
                case 785:
                    str = "换档延迟控制电磁阀换效";
                    break;
                case 786:
                    str = "换档延迟控制电磁阀电压值不正确";
                    break;
                case 787:
                    str = "换档这控制电磁阀电压太低";
                    break;
                case 788:
                    str = "换档这控制电磁阀电压太高";
                    break;
                case 789:
                    str = "换档这控制电磁阀间歇故障";
                    break;
                case 790:
                    str = "经济/跑车档切换开关线路失效";
                    break;
                // Key 1000 is P1000, so data0 = 0x10 and data1 = 0x00.
                case 1000:
                    // Keys 1000 to 1002 are the only cases between 1000 and 1010. Keys 1003 to
                    // 1010 return null.
                    str = "EEC－VM电脑无法与OBD－II系统连线（FORD）";
                    break;
                case 1001:
                    str = "KOER测试不完全（FORD）";
                    break;
                case 1002:
                    str = "EVAP碳罐电磁阀控制线路电压太高";
                    break;
                // For cylinder n, key 1000 + 10n + 1 holds the low-voltage text and key 1000 + 10n
                // + 2 the high-voltage text. This holds for cylinders 1 to 4, for 1061 and 1062,
                // and for 1052. Cylinder 3 gives 1031 and 1032, reached with data0 = 0x10 and
                // data1 = 0x31 or 0x32. Keys 1039 and 1051 carry texts of other kinds.
                case 1011:
                    str = "第1缸喷油咀控制线路短路搭铁（电压太低）";
                    break;
                // The units digit comes straight from the low nibble of data1. So with data0 =
                // 0x10, data1 = 0x12 selects this high-voltage text for cylinder 1, while 0x11
                // selects the low-voltage one.
                case 1012:
                    str = "第1缸喷油咀控制线路电源线路短路（电压太高）";
                    break;
                case 1021:
                    str = "第2缸喷油咀控制线路短路搭铁（电压太低）";
                    break;
                case 1022:
                    str = "第2缸喷油咀控制线路电源线路短路（电压太高）";
                    break;
                case 1031:
                    str = "第3缸喷油咀控制线路短路搭铁（电压太低）";
                    break;
                case 1032:
                    str = "第3缸喷油咀控制线路电源线路短路（电压太高）";
                    break;
                case 1039:
                    str = "车速信号不足或错误（FORD）";
                    break;
                case 1041:
                    str = "第4缸喷油咀控制线路短路搭铁（电压太低）";
                    break;
                case 1042:
                    str = "第4缸喷油咀控制线路电源线路短路（电压太高）";
                    break;
                case 1051:
                    str = "刹车开关信号不足或错误（FORD）";
                    break;
                case 1052:
                    str = "第5缸喷油咀控制线路电源线路短路（电压太高）";
                    break;
                case 1061:
                    str = "第6缸喷油咀控制线路短路搭铁（电压太低）";
                    break;
                case 1062:
                    str = "第6缸喷油咀控制线路电源线路短路（电压太高）";
                    break;
                // Keys 1100 to 1108 are contiguous and are reached with data0 = 0x11. Keys 1063 to
                // 1099 and 1109 to 1110 return null.
                case 1100:
                    str = "空气流量传感器信号间歇性不良（FORD）";
                    break;
                case 1101:
                    str = "空气流量传感器信号值超过范围(FORD)";
                    break;
                case 1102:
                    str = "IAC/TCC风扇继电器控制电晶体不良(VOLVO)";
                    break;
                case 1103:
                    str = "滑轮增压器排气控制电磁阀失效(CHRYSLER)";
                    break;
                case 1104:
                    str = "滑轮增压器排气控制致动器失效(CHRYSLER)";
                    break;
                case 1105:
                    str = "燃油压力控制电磁阀失效(CHRYSLER)";
                    break;
                case 1106:
                    str = "进气压力传感器线路曾出现短暂过高电压(GM)";
                    break;
                case 1107:
                    str = "进气压力传感器线路曾出现短暂过低电压(GM/ACURA/HONDA/ROVER)";
                    break;
                case 1108:
                    str = "大气压力传感器讯号线电压太高(GM/ACURA/HONDA/ROVER)";
                    break;
                // Between 1111 and 1132 the cases skip 1113, 1118, 1119, 1123, 1126 and 1131, and
                // those keys return null.
                case 1111:
                    str = "进气压力传感器线路曾出现短暂过高电压(GM)";
                    break;
                case 1112:
                    str = "进气温度传感器信号间歇性不良(FORD)";
                    break;
                case 1114:
                    str = "水温传器线路曾出现短暂过低电压(GM)";
                    break;
                case 1115:
                    str = "水温传器线路曾出现短暂过高电压";
                    break;
                case 1116:
                    str = "引擎水温传感器讯号电压值不正确(FORD)";
                    break;
                case 1117:
                    str = "引擎水温传感器信号间歇性不良(FORD)";
                    break;
                case 1120:
                    str = "节汽门位置传感器信号范围太低(FORD)";
                    break;
                case 1121:
                    str = "节汽门位置传器与空气流量传感器信号不一致(FORD)";
                    break;
                case 1122:
                    str = "节汽门传感器线路曾出现短暂过低电压(GM)";
                    break;
                case 1124:
                    str = "节汽门位置传感器信号测试错误(FORD)";
                    break;
                case 1125:
                    str = "节汽门位置传感器信号间歇性不良(FORD)";
                    break;
                case 1127:
                    str = "在作KOER测试时,加热式含氧传感器没作用(FORD)";
                    break;
                case 1128:
                    str = "加热式含氧传感器信号交换(FORD)";
                    break;
                case 1129:
                    str = "加热式含氧传感器信号交换(FORD)";
                    break;
                case 1130:
                    str = "触媒前含氧传感器线路不良,燃料回馈控制系统正常(BANK 1)(FORD/BENZ)";
                    break;
                case 1132:
                    str = "触媒前含氧传感器线路不良,且传感器讯号指示浓度混合比(BANK 1)(FORD/BENZ)";
                    break;
                // Key 1135 comes from data0 = 0x11 and data1 = 0x35. Keys 1133, 1134 and 1136 to
                // 1153 have no case and return null.
                case 1135:
                    str = "";
                    break;
                // Key 1154 (data0 = 0x11, data1 = 0x54) is the highest key with a case. Every key
                // from 1155 up to 3999 returns null.
                case 1154:
                    str = "触媒前含氧传感器线路不良,且传感器讯号指示浓度混合比(BANK 1)(FORD/BENZ)";
                    // Leaving the switch here reaches the same single return that all matched
                    // cases use.
                    break;
            }
        }
        // The result is null for a gated code or a key with no case. Otherwise it is the matched
        // text, which can be empty for key 1135.
        return str;
    }
}
