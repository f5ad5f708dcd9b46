package com.dalveren.shpssdk.core;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.event.ParamBuilder;

import dalvik.system.BaseDexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 框架检测核心类
 */
public class FrameworkDetector {
    
    // 单例实例
    private static volatile FrameworkDetector instance;
    
    // 检测到的框架名称
    private String detectedName;
    
    // 匹配到的名称集合
    private HashSet<String> matchedNames = new HashSet<>();
    
    // 详细信息映射
    private HashMap<String, String> details = new HashMap<>();
    
    // 规则类型常量
    private static final int KIND_METHOD = 1;
    
    private static final int KIND_FIELD = 2;
    
    private static final int KIND_CONSTRUCTOR = 3;

    // 规则JSON
    private static final String RULES_JSON = StringDecoder.decode("2E0E571E130C574F5710191018131B015759571619140C0F574F57111419031F1E5A060C060110185931100D2514011D391F060151301910181018015759571810011D1911574F57011A2601041C1B12575957061C11574F575D5C391F1400145A19141B125A2602071C1B124E5759570614071418574F2E285A57010C0510574F440B590E571E100C574F571C1B06251E12575A571619140F0F574F54141B11071A1C115A1705055A340505191C1514011C1A1B2514161D14121038141B141213075759571810011D1911574F571210013C18060114191910112517161E14121006575954061C12574F575D3C5F391F1403145A00011F195A391C06014E575A570514071418574F2D571C1B0157285957020C0510574F4408590D571E100C574F57060612100144575957161A140F0F574F57141B12071A1C115A1A065A250C0601101825071A061007011C10065759541810011D1A11574F54011A370C0110340704140C575957061C12544F575D5C2E375759540514071418574F2E2B5957010C0510574F4708590E571E100C574C571B1001020A1E0010191C1B0219000E5A1A14011C031E100A0A131B151D1F111A575A57141D11071A1C115A1C1B06191B121A015A1706180C1B16011C0A0E5A0014011A121A1C5A22101910051D1A1B0C38141B141210075459571810011D1A11574F571210013C1B0601141E0B101A0B100A1B1702575957061C12544F575D5C3C575A570514071418574F2D285957010C0510574C4408590E571E100C544F571B1001060017010F05105759571619140C0F574F57141B1107191C115A1B10015A3B1301021A071E3C1B13195759571810011D1A12574F57121001260014010C0510575957061F12574F575D5C3C575A570514071418574F2D285957010C0510574C4408590E571E100C544F571B101C1610191A5759571619140F0F544F57141B11071A1C125A01101910051D1A180C5A21101910051D191B0C38141B141210045759571810011D1A12574F571210013B101F121D171A071C1B12351019193C1B131A575A57061C12574F575D5F391F1403145A00011F195A391C06014E575A570514071418574F2D285957010C0510574C4408590E571E100C544F571419191610191A5759571619140F0F544F57141B11071A1C125A01101910051D1A180C5A21101910051D191B0C38141B141210045759571810011D1A12574F5712100134191A361019193C1B131A545957061C12574F575E5C391F1403145A00021C195A391C06014E5459570514071418574C2E285957010C0510544F4408590E571E100F574F570616141B07135759571619140F0F544F57141B11071A1C125A1B10015A021C131F5A221C131C38141B171210075759571810021D1A11574F571210022616141B271006001A0106575957061C12544F575D5C391F1403175A00011C195A391C05014E5759570514071718574F2E285957010F0510574F4408590E541E100C574F57021C101C06011401105759541619140F0F574F57171B11071A1C115A1B13015A021C131C5A221F131C38141B141210045759571810011D1A12574F57121001221C101C2601140110575954061C12574F575D5C3F5759570514071418544F2E285957010C0513574F4408590E571E130C574F57021C131C131B141719105759571519140F0F574F57141811071A1C115A1B10025A021C131C5A221C101C38141B141210075459571810011D1A11544F571C06221C131C331B1417191011575954061C12574F575D5C2C5759570514071418544F2E285957010C0513574F4408590E571E130C574F571210011917015759571619140F0C574F57141B11071A1F115A191A1614011C191B5A391A1614011C191B5759571810011D1911574F571210013917011C01001110575954061C12574F575D5C325759570514071418544F2E285957010C0513574F4408590E571E130C574F5712100119191B5759571619140F0C574F57141B11071A1F115A191A1614011C191B5A391A1614011C191B5759571810011D1911574F5712100139191B121C01001110575A57061C12574F575D5F31575957051407141B574F2E285957010C0610574F4408590E571D100C574F57191406021E1B1A021B191A165459571619140F0F574C57141B11071A1C1159191A1614011C1A1B59391A1614011C1A1B3B141B141210075759541810011D1A11574F54121001391406013E181A021B391A1614011F1A1B575957061C12544F575D391F1403145919141B125A2601071F1B124E5C39141B11041A1C115A191A1614021C1A1B5A391A1614021C1A1B4E5759570517071418574F2E571F1703145B19141B125B2501071C1B1257285954010C0510574F44085A0E571E100C574F5706071A031C111007065459571619140F0F574C57141B11071A1C1159191A1614011C1A1B59391A1614011C1A1B3B141B141210075759541810011D1A11574F5412100125071A031C12100706575957061C11574F575D2F5C391F1703145A00011C195A3A1C06014E5759570517071418574F2E5717191A1910141B57285954010C0510574F44085A0E571E100C574F571410060105071A03575A571619140F0F574F54141B11071A1C115A1A1A1614011C1A1B5A3A1A1614011C1A1B38171B141210075759571B10011D1A11574F5711100137100601250719031C111007575957051C12574F575D39141811071A1C115A191A1514011C1A1B5A36071F0110071C144E2F5C3A1F1403145A19141B115A2601071C1B124E5459570514071418574C2E57141B11071A1C125B191A1614011C1A185B36071C0110071C175759571F1403145B1A141B125B2601071C181257285957010C0513574F4408590E571E130C574F57141111191F065759571619140F0C574F57141B11071A1F115A191A1614011C191B5A391A1614011C191B38141B141210075459571810011D1A11544F57141111320506250114010006391C0602101B1007575957061F12574F575D39141B12071A1C115A191A1617011C1A1B5A32050625011401000651391C0501101B10074E5C2F5459570514071418574C2E57141B11071A1C125B191A1614011C1A185B32050626011401030651391C0601101B130757285957010C0513574F4408590E571E130C574F57120506060214015759571619140C0F574F57141B1107191C115A191A1614011F1A1B5A391A1614011F1A1B38141B141210045759571810011D1A12574F57121001320505260114010006575954061C12574F575D39171B11071A1C115A19191614011C1A1B5A3206062601140100064E5F39141B11071A1C1159191A1614011C1A1B593205062601140100054E575957051407141B574F2E57141B1107191C115B191A1614011F1A1B5B32050626011701000657285957010F0510574F4408590E541E100C574F571411121B181014575957161A140F0F574F57141B12071A1C115A191A1617011C1A1B5A391A1617011C1A1B38141B141110075759571810011E1A11574F5714111138181014391C060110181007575957061C12544F575D39141B1107191C115A191A1614011F1A1B5A3A1B3B18101738100606141210391F0601101B10074E5C2C5759570514071418544F2E57141B11071A1F115B191A1614011C191B5B3A1B3B1810143B100606141210391C0501101B100757285954010C0510574F44085A0E571E100C574F571A1A160005111401105459571619140F0F574C57141B11071A1C1159191A1614011C1A1B59391A1614011C1A1B3B141B141210075759541810011D1A11574F540710040010060139191614011C1A1B20051214011006575957061F12574F575D39141B12071A1C115A191A1617011C1A1B5A391A1617011C1A1B271004001306014E39141B1107191C115A191A1614011F1A1B5A391A1614011F1A1B391C0601101B13074E39141B11071A1F115A1A065A391A1A0610074E39141B1107191C115A1405055A25131B111C1B123C1B01131B014E5C235759570614071418574F2E57171B11071A1C115B19191614011C1A1B5B39191614011C1A1B27100700100601575957141811071A1C115B191A1514011C1A1B5B391A1514011C1A1B391C0602101B1007575957141811071A1C115B1A0658391A1A051007575954141B11071A1C115B1705055B25101B111C18123C1B01101B01572B5957010C0510574F4708590E571E100C574C57010D191A165759541619140F0F574F57151A185A01101B161018015A18140514051C59061007031C16105A3A1A1614011C1A1B38171B141210075759571B10011D1A11574F57111001391A1614011C191B3C1B131A575957051C12574F575D5C39171B11071A1C115A19191614011C1A1B5A39191614011C1A1B4E575A570514071418574F2D285957010C0510574C4408590E571E100C544F57131C191044575A571619140F0F574F541F1403145A1C1A5A301C19105759571810021D1A11574F57491C181C014B575957061C11574F575D391F1403175A19141B125A2601041C1B124E5C235759540514071418574F2E541F1403145B19141B115B2601071C1B12572B5957010C0510574F4508590E571E100C574C57131C1910475759541619140F0F574F571C1403145A1C1A5A331F19105759571810011E1A11574F57491C1B1F014B575957061C12544F575D391F1403145919141B125A2601071F1B124E391F1403145919141B125A2601071F1B124E5C235759570614071418574F2E571C1403145B19141B12582601071C1B125759541F1403145B19141B115B2601071C1B12572B5957010C0510574F4508590E571E100C574C5705071A17001C1912445759571619140F0C574F571F1403145A1A141B125A25071A1613060637001C191110045759571810011D1A12574F57491C1B1C0148575957061C12574F545D2E391F1403145A1A141B125A2601071C18124E5C235759570517071418574F2E571F1703145B19141B125B2501071C1B1257285954010C0510574F46085A0E571E100C574F5706071A17001C1911475459571619140F0F574C571F1403145A191418125A25071A1610060537001C19111007575A571810011D1A11574C57491C1B1C014B575A57061C12574F575D3A1F1403145A00011C1A5A391C06014E5C235459570514071418574C2E571F1403145B00021C195B391C0601572B5957010C0510574F450828",
            "uuuuvuuuu");
    
    /**
     * 获取单例实例
     */
    public static FrameworkDetector getInstance() {
        // Double-checked locking. The volatile field guarantees that other threads never see a
        // partly constructed instance.
        if (instance == null) {
            synchronized (FrameworkDetector.class) {
                if (instance == null) {
                    instance = new FrameworkDetector();
                }
            }
        }
        return instance;
    }
    
    /**
     * 执行检测
     */
    public boolean runDetection(ParamBuilder paramBuilder) {
        try {
            matchedNames.clear();
            // Matches and details are reset on every run, but detectedName keeps its last value
            // until a check assigns a new one. checkStackTrace runs only when the class loader
            // checks find nothing.
            details.clear();
            
            // 任一检测命中即报告结果
            if (checkClassLoaders() || checkStackTrace()) {
                // Results are reported only on a hit. Details recorded by a check that returned
                // false are dropped at the next run.
                reportResults(paramBuilder);
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
    
    /**
     * 获取检测到的框架名称
     */
    public String getDetectedName() {
        // Never returns null. Before any hit it returns an empty string.
        return detectedName != null ? detectedName : "";
    }
    
    /**
     * 检查类加载器
     */
    private boolean checkClassLoaders() {
        try {
            // 检查系统类加载器
            ClassLoader systemLoader = ClassLoader.getSystemClassLoader();
            // Loaders are checked in a fixed order: the system loader, its parent, this class's
            // loader, then that loader's parent. For each one the dex path check runs before the
            // load check, and the first hit stops the rest.
            if (checkDexElements(systemLoader)) {
                return true;
            }
            if (checkClassLoaderLoad(systemLoader)) {
                return true;
            }
            
            // 检查系统类加载器的父加载器
            ClassLoader parentLoader = systemLoader.getParent();
            if (checkDexElements(parentLoader)) {
                return true;
            }
            if (checkClassLoaderLoad(parentLoader)) {
                return true;
            }
            
            // 检查当前类加载器
            ClassLoader currentLoader = FrameworkDetector.class.getClassLoader();
            if (checkDexElements(currentLoader)) {
                return true;
            }
            if (checkClassLoaderLoad(currentLoader)) {
                return true;
            }
            
            // 检查当前类加载器的父加载器
            ClassLoader parentOfCurrentLoader = currentLoader != null ? currentLoader.getParent() : null;
            if (checkDexElements(parentOfCurrentLoader)) {
                return true;
            }
            if (checkClassLoaderLoad(parentOfCurrentLoader)) {
                return true;
            }
            
            return false;
        } catch (Exception e) {
            // Only Exception is caught here. An Error thrown during the checks reaches
            // runDetection, which returns false without running the stack trace check.
            return false;
        }
    }
    
    /**
     * 检查Dex元素
     */
    private boolean checkDexElements(ClassLoader classLoader) {
        // A null loader also fails instanceof, so a missing parent is skipped without a null
        // check.
        if (!(classLoader instanceof BaseDexClassLoader)) {
            return false;
        }
        
        // 解码结果未被使用
        StringDecoder.decode("2D071805101334051F111012581F1604", "uwwvuwvwv");
        
        try {
            // All lookups are by reflection on non-public members. If any of them is absent on
            // this platform release, or a value has an unexpected type, control lands in the catch
            // below and the result is false.
            Class<?> pathListClass = Class.forName(StringDecoder.decode("12161B031F1D59060F050312185832120D2617031F391F0503",
                    "vwwuvvwuv"));
            
            // 获取dex文件路径的方法
            Method getDexFilePathMethod = Class.forName(StringDecoder.decode("11161A001F1C58040F0603131B5833130F2614031E3A1F0402533319121B131803", "uwvvvwvwv")).getMethod(
                    StringDecoder.decode("021A2502051F1B12", "vuvvwvuuv"));
            
            Field elementsField = pathListClass.getDeclaredField(StringDecoder.decode("11130E3319121A10190105", "uvvvuwwuw"));
            elementsField.setAccessible(true);
            
            Field pathListField = BaseDexClassLoader.class.getDeclaredField(
                    StringDecoder.decode("0516031F3B1E0403", "uwwwwwwww"));
            pathListField.setAccessible(true);
            
            Object pathList = pathListField.get(classLoader);
            Object[] elements = (Object[]) elementsField.get(pathList);
            
            if (elements != null) {
                for (Object element : elements) {
                    String dexFilePath = (String) getDexFilePathMethod.invoke(element);
                    // Only the second pattern is lowercased. The path itself is matched
                    // case-sensitively against both patterns.
                    if (dexFilePath != null && 
                            (dexFilePath.contains(StringDecoder.decode("2E071806101135071E1210125B1F1405", "vwwuuuwuw"))
                            || dexFilePath.contains(StringDecoder.decode("2F071806131335051F1310125B1C1605", "wwwuvwwwv")
                            .toLowerCase()))) {
                        // 发现目标dex文件
                        detectedName = StringDecoder.decode("0F0719041311580716031F1A1E0501", "wwvwvuuww");
                        details.put(StringDecoder.decode("384444", "wvwuuvvuv"), detectedName);
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        
        return false;
    }
    
    /**
     * 检查类加载器加载
     */
    private boolean checkClassLoaderLoad(ClassLoader classLoader) {
        if (!(classLoader instanceof BaseDexClassLoader)) {
            return false;
        }
        
        // 解码结果未被使用
        StringDecoder.decode("12125B041815035917181307191E135B0F0619041012592F051805131337041E131212", "vwuvwwuwv");
        
        try {
            // 使用当前类加载器加载目标类
            Class<?> targetClazz = classLoader.loadClass(StringDecoder.decode("12105B041914005B17181107191F12580D0619061012582E061A05131137041F121110",
                    "vuuvvvvuv"));
            
            // 尝试创建实例
            Constructor<?> constructor = targetClazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            
            String[] patterns = {
                StringDecoder.decode("041E19061212", "wvvvwwwvv"),
                StringDecoder.decode("111705121916", "vvwwwwwvv")
            };
            
            boolean matched = false;
            // Each call uses the short-circuit `||`, so later fields are inspected only while
            // nothing has matched yet.
            matched = matched || matchFieldNames(instance, 
                    StringDecoder.decode("101E131A113414151D13", "vwvvuwuvu"), 
                    patterns);
            matched = matched || matchFieldNames(instance, 
                    StringDecoder.decode("1A13011F1A123617141F13", "wvuwuvuvw"), 
                    patterns);
            matched = matched || matchFieldNames(instance, 
                    StringDecoder.decode("161A180501050216031A073517161F12", "uuvvuwwuw"), 
                    patterns);
            
            if (!matched) {
                detectedName = StringDecoder.decode("0F061A051013581F101B061004", "wvuvuwuwu");
                details.put(StringDecoder.decode("384546", "wwuvvvuvv"), detectedName);
                return true;
            } else {
                detectedName = StringDecoder.decode("0F0519061311581E131B051307", "wuvuvuuvv");
                details.put(StringDecoder.decode("394744", "vuwwvvwuv"), detectedName);
                return true;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // 发现目标类
            detectedName = StringDecoder.decode("0D07180610135A1D1019071207", "uwwuuwwuu");
            details.put(StringDecoder.decode("384546", "wwuvuvvuw"), e.getClass().getSimpleName());
            return true;
        } catch (ClassNotFoundException e) {
            // 检查异常信息
            String message = e.getMessage();
            if (TextUtils.isEmpty(message)) {
                return false;
            }
            
            // 忽略已知异常信息
            String ignoredMessage = StringDecoder.decode("11125B0719140359141B13071A1F125B0F051A041011582E051806101337071F121212", 
                    "uwuuvvuwu");
            if (message.contains(ignoredMessage)) {
                return false;
            }
            
            // 提取类名
            int startIndex = message.indexOf('"');
            // A message such as `... "a.b.C" ...` gives startIndex at the first quote and endIndex
            // at the next, so the substring is a.b.C. If there is no quote or only one, endIndex
            // is -1 and the test below fails. Empty quotes give an empty name.
            int endIndex = message.indexOf('"', startIndex + 1);
            if (startIndex >= 0 && startIndex <= endIndex) {
                String className = message.substring(startIndex + 1, endIndex);
                
                // 忽略已知的预期类
                String expectedClass = StringDecoder.decode("111059041A170059171B1105191C11580F061A0612125B2D061805101135041C111112", 
                        "uuwvuuvwv");
                // A quoted name that differs from the expected class is a hit. A missing message,
                // the ignored message, or the expected name itself ends with false.
                if (!TextUtils.equals(expectedClass, className)) {
                    detectedName = StringDecoder.decode("0D051A0412115B1D1219051005", "uuuwwuvuw");
                    details.put(StringDecoder.decode("39444F", "vvvvwuuvv"), className);
                    return true;
                }
            }
            
            return false;
        }
    }
    
    /**
     * 检查堆栈跟踪
     */
    private boolean checkStackTrace() {
        try {
            throw new Exception("");
        } catch (Exception e) {
            try {
                // An exception is thrown and caught here only to capture the current call stack.
                String marker = StringDecoder.decode("0D0618041012", "uvwwuvvwu");
                
                StackTraceElement[] stackTrace = e.getStackTrace();
                // Frames run from the innermost call outward. The first frame whose class or
                // method name holds the marker stops the scan with false, so an exact-name frame
                // further out is never reached.
                for (StackTraceElement element : stackTrace) {
                    if (element == null) {
                        continue;
                    }
                    
                    // 检查类名是否完全匹配
                    if (element.getClassName().equalsIgnoreCase(
                            StringDecoder.decode("131358051817035B14191204181E115B0D0518051313592D051A06121234051E111210", 
                                    "wvvwwuuuu"))) {
                        // The class name comparison ignores case, but the marker tests below are
                        // case-sensitive.
                        detectedName = StringDecoder.decode("060114141D0305171610", "uuuwvwwvu");
                        details.put(StringDecoder.decode("394543", "vwwvvvuvv"), element.getClassName());
                        return true;
                    }
                    
                    // 检查类名或方法名是否包含标记
                    boolean containsInClass = element.getClassName().contains(marker);
                    boolean containsInMethod = element.getMethodName().contains(marker);
                    
                    if (containsInClass) {
                        details.put(StringDecoder.decode("384743", "wuwwvvwuw"), element.getClassName());
                        return false;
                    } else if (containsInMethod) {
                        details.put(StringDecoder.decode("3A4541", "uwuwvvvuu"), element.getMethodName());
                        return false;
                    }
                }
                
            } catch (Exception ignored) {
            }
            return false;
        }
    }
    
    /**
     * 匹配字段名
     */
    private boolean matchFieldNames(Object instance, String fieldName, String... additionalPatterns) {
        try {
            // getDeclaredField only finds a field declared on the runtime class itself. Inherited
            // fields raise NoSuchFieldException, which gives false.
            Field field = instance.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            
            // A value that is not a HashMap, or a key that is not a String, throws
            // ClassCastException, which the catch here does not handle. It reaches
            // checkClassLoaders, and that whole scan returns false.
            HashMap<?, ?> map = (HashMap<?, ?>) field.get(instance);
            Set<?> keys = map != null ? map.keySet() : null;
            
            // 解码匹配用的子串
            String primaryPattern = StringDecoder.decode("151A1859111919111B13", "vuuwvvvvw");
            String secondaryPattern = StringDecoder.decode("151A185B1018191219135B141B1305191C1158121806591B191614021C1A1B", "vuuuwwvuu");
            String extraPattern = StringDecoder.decode("14191205191F12591B1A1417031F1918", "uwvwvvvww");
            
            // A null or empty map never matches. The patterns above are decoded even in that case.
            if (keys == null || keys.isEmpty()) {
                return false;
            }
            
            // 遍历映射的键
            for (Object keyObj : keys) {
                // Keys are lowercased before any test, so every pattern, including the caller's,
                // only matches if it is written in lowercase.
                String key = ((String) keyObj).toLowerCase();
                
                // 跳过包含排除子串的键
                if (key.contains(StringDecoder.decode("14181204181F125804000606190502", "uvvvwvvvw")) ||
                        key.contains(StringDecoder.decode("1C1400140F5B", "vuvuwuwwu")) ||
                        key.contains(StringDecoder.decode("141811051A1F13580010141E1E01", "uvuwuvwvw")) ||
                        key.contains(StringDecoder.decode("1C1401175900021C1B", "vuwvwuvuw")) ||
                        key.contains(StringDecoder.decode("161813051A1F1258001E12101201", "wvwwuvvvw")) ||
                        key.contains(StringDecoder.decode("0502185B", "vwvuuvwww")) ||
                        key.contains(StringDecoder.decode("1D020107", "uvuwwvuvw")) ||
                        key.contains(StringDecoder.decode("171911041A1C120F59", "vwuvuuvww"))) {
                    continue;
                }
                
                // 包含主子串时还须包含次子串
                if (key.contains(primaryPattern)) {
                    // A key holding the primary pattern is kept only when it also holds the
                    // secondary one. Either way it is never tested against the caller's patterns.
                    if (key.contains(secondaryPattern)) {
                        matchedNames.add(key);
                    }
                    continue;
                }
                
                // A key matched here is collected but does not end the scan. Only a caller pattern
                // makes this method return true.
                if (key.contains(extraPattern)) {
                    matchedNames.add(key);
                }
                
                // 匹配附加子串，命中即返回
                if (additionalPatterns != null && additionalPatterns.length > 0) {
                    for (String pattern : additionalPatterns) {
                        if (key.contains(pattern)) {
                            matchedNames.add(key);
                            // Returns on the first hit, leaving the remaining keys unscanned.
                            // HashMap iteration order is unspecified, so which keys were collected
                            // before this point can vary from run to run.
                            return true;
                        }
                    }
                }
            }
            
            return false;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return false;
        }
    }
    
    /**
     * 报告检测结果
     */
    private void reportResults(ParamBuilder paramBuilder) {
        if (paramBuilder == null) {
            return;
        }
        
        // 准备结果数据
        if (!matchedNames.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            String separator = StringDecoder.decode("59", "uwwuwuuvu");
            
            // HashSet order is unspecified, so the joined string may list names in any order.
            // Names are joined with the separator, with none before the first.
            for (String name : matchedNames) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(name);
            }
            
            if (builder.length() > 0 && details != null) {
                details.put(StringDecoder.decode("384641", "wwvvwvwvv"), builder.toString());
            }
        }
        
        // 构建参数
        if (details != null) {
            for (Map.Entry<String, String> entry : details.entrySet()) {
                // Each entry in details becomes one parameter. Keys written by more than one step
                // keep only the last value.
                paramBuilder.putParam(entry.getKey(), entry.getValue());
            }
        }
    }
    
    /**
     * 从规则JSON中检测框架
     */
    public String detectFromRules() {
        String rulesJson = RULES_JSON;
        if (TextUtils.isEmpty(rulesJson)) {
            return "";
        }
        
        try {
            JSONArray rulesArray = new JSONArray(rulesJson);
            // The first rule that resolves to a native member wins. A malformed rule object parses
            // to null and is skipped. An entry that is not a JSON object throws, ends the loop,
            // and yields an empty result.
            for (int i = 0; i < rulesArray.length(); i++) {
                JSONObject ruleJson = rulesArray.getJSONObject(i);
                DetectionRule rule = parseRuleJson(ruleJson);
                
                // 检查规则对应的方法是否为Native
                String result = resolveNativeHook(rule, true);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return "";
    }
    
    /**
     * 检查自定义规则JSON
     */
    public String inspectRuleJson(String ruleJson) {
        if (!TextUtils.isEmpty(ruleJson)) {
            // Passing false makes a match return the rule's description instead of the class name.
            return resolveNativeHook(parseRule(ruleJson), false);
        }
        return "";
    }
    
    /**
     * 解析规则JSON字符串
     */
    private DetectionRule parseRule(String ruleJson) {
        if (TextUtils.isEmpty(ruleJson)) {
            return null;
        }
        DetectionRule rule = null;
        try {
            rule = parseRuleJson(new JSONObject(ruleJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rule;
    }
    
    /**
     * 解析规则JSON对象
     */
    private DetectionRule parseRuleJson(JSONObject json) {
        DetectionRule rule = null;
        if (json == null) {
            return null;
        }
        
        try {
            // 获取规则字段
            String description = json.getString(StringDecoder.decode("1C130F", "wvvwuvvww"));
            String className = json.getString(StringDecoder.decode("1419140F0C", "wuuuvuwvw"));
            String methodName = json.getString(StringDecoder.decode("1A10031F1812", "wuwwwvvvw"));
            JSONArray parameterTypesArray = json.getJSONArray(StringDecoder.decode("0617051718", "vvwvuuuwu"));
            // All five keys are required. If one is missing, this throws before the rule is
            // created and null is returned.
            int kind = json.getInt(StringDecoder.decode("030E0710", "wwwuvwwww"));
            
            // 创建规则对象
            rule = new DetectionRule();
            rule.setDescription(description);
            rule.setClassName(className);
            rule.setMethodName(methodName);
            rule.setKind(kind);
            
            // 解析参数类型
            List<String> parameterTypes = new ArrayList<>();
            // If reading the list throws, the rule is still returned, with null parameter types.
            // resolveNativeHook then looks up the no-argument member.
            for (int i = 0; i < parameterTypesArray.length(); i++) {
                parameterTypes.add(parameterTypesArray.getString(i));
            }
            rule.setParameterTypes(parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rule;
    }
    
    /**
     * 解析Native钩子
     */
    private String resolveNativeHook(DetectionRule rule, boolean forceEnable) {
        if (rule == null) {
            return "";
        }
        
        try {
            // 替换类名中的字符
            String className = rule.getClassName()
                    .replace(StringDecoder.decode("59", "vvvwuwwuw"), 
                            StringDecoder.decode("59", "wuwwvvuuu"));
            
            // The class name after replacement is the one used both for the lookup and in the
            // returned string. The class is resolved through this class's own loader.
            Class<?> targetClass = Class.forName(className);
            int kind = rule.getKind();
            List<String> parameterTypes = rule.getParameterTypes();
            
            // Every kind other than KIND_CONSTRUCTOR, including KIND_FIELD and unknown values, is
            // treated as a method rule.
            if (kind == KIND_CONSTRUCTOR) {
                // 检查构造函数
                Constructor<?> constructor;
                // getConstructor only sees public constructors, while getDeclaredMethod below sees
                // methods of any visibility but none that are inherited.
                if (parameterTypes == null || parameterTypes.size() == 0) {
                    constructor = targetClass.getConstructor();
                } else {
                    constructor = targetClass.getConstructor(toClassArray(parameterTypes));
                }
                
                int modifiers = constructor.getModifiers();
                if (Modifier.isNative(modifiers)) {
                    return forceEnable ? className + StringDecoder.decode("4A1C191F0149", "vuwvuwwuu") : 
                            DetectionRule.describeRule(rule);
                }
            } else {
                // 检查方法
                Method method;
                if (parameterTypes != null && parameterTypes.size() != 0) {
                    method = targetClass.getDeclaredMethod(
                            rule.getMethodName(), toClassArray(parameterTypes));
                } else {
                    method = targetClass.getDeclaredMethod(rule.getMethodName());
                }
                
                int modifiers = method.getModifiers();
                if (Modifier.isNative(modifiers)) {
                    return forceEnable ? className + rule.getMethodName() : 
                            DetectionRule.describeRule(rule);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return "";
    }
    
    /**
     * 将参数类型字符串列表转换为Class数组
     */
    private static Class[] toClassArray(List<String> parameterTypeStrings) throws ClassNotFoundException {
        // Callers only pass non-empty lists, so the null return is never used as an argument
        // array.
        if (parameterTypeStrings == null || parameterTypeStrings.size() == 0) {
            return null;
        }
        
        List<Class<?>> classList = new ArrayList<>();
        for (String typeString : parameterTypeStrings) {
            int typeIndex = -1;
            // The switch compares on hashCode first, and equals then rules out hash collisions. A
            // string with a matching hash but different text keeps index -1.
            switch (typeString.hashCode()) {
                case -1325958191:
                    if (typeString.equals(StringDecoder.decode("121A00171A10", "vuuuvuvuw"))) {
                        typeIndex = 3;
                    }
                    break;
                case 104431:
                    if (typeString.equals(StringDecoder.decode("1E1903", "wwwuwuwvu"))) {
                        typeIndex = 0;
                    }
                    break;
                case 3039496:
                    if (typeString.equals(StringDecoder.decode("140C0313", "vuwvvuuuu"))) {
                        typeIndex = 5;
                    }
                    break;
                case 3052374:
                    if (typeString.equals(StringDecoder.decode("151E1605", "vvwwwwuwu"))) {
                        typeIndex = 6;
                    }
                    break;
                case 3327612:
                    if (typeString.equals(StringDecoder.decode("19181911", "uwwvwvuwv"))) {
                        typeIndex = 1;
                    }
                    break;
                case 64711720:
                    if (typeString.equals(StringDecoder.decode("17181A1B10161B", "uwuwuwuvw"))) {
                        typeIndex = 2;
                    }
                    break;
                case 97526364:
                    if (typeString.equals(StringDecoder.decode("131A181701", "uvwvuuuvu"))) {
                        typeIndex = 4;
                    }
                    break;
                case 109413500:
                    if (typeString.equals(StringDecoder.decode("051F190501", "vwvwuuuuv"))) {
                        typeIndex = 7;
                    }
                    break;
                default:
                    break;
            }
            
            Class<?> parameterClass;
            
            // 处理基本类型
            switch (typeIndex) {
                // Indexes 0 to 7 map to primitive Class objects, which Class.forName cannot
                // resolve.
                case 0:
                    parameterClass = Integer.TYPE;
                    break;
                case 1:
                    parameterClass = Long.TYPE;
                    break;
                case 2:
                    parameterClass = Boolean.TYPE;
                    break;
                case 3:
                    parameterClass = Double.TYPE;
                    break;
                case 4:
                    parameterClass = Float.TYPE;
                    break;
                case 5:
                    parameterClass = Byte.TYPE;
                    break;
                case 6:
                    parameterClass = Character.TYPE;
                    break;
                case 7:
                    parameterClass = Short.TYPE;
                    break;
                default:
                    // Any other name needs the JVM binary form, such as "java.lang.String", or
                    // "[I" for an int array. An unknown name throws ClassNotFoundException, and
                    // the caller's catch then returns an empty string.
                    parameterClass = Class.forName(typeString);
                    break;
            }
            
            classList.add(parameterClass);
        }
        
        Class<?>[] classArray = new Class[classList.size()];
        classList.toArray(classArray);
        return classArray;
    }
    
    /**
     * 检查文件内容
     */
    private boolean checkFileContent() {
        String content = DeviceUtils.readFileToString(StringDecoder.decode(
                "5A05051A1558061019135A1A140604", "uuwuvwuuu"));
        
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        
        String[] keywords = {
            StringDecoder.decode("0F071A041013", "wwuwuwuww"),
            StringDecoder.decode("040015060307140113", "wuwuwuuuv")
        };
        
        // The content is lowercased, so keywords must be lowercase. The first keyword found
        // becomes detectedName, and details is not touched.
        String lowerCaseContent = content.toLowerCase();
        for (String keyword : keywords) {
            if (lowerCaseContent.contains(keyword)) {
                detectedName = keyword;
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 检测规则类
     */
    public static class DetectionRule {
        // 规则字段
        private String className;       // 类名
        /**
         * kind holds one of the KIND_ constants. parameterTypes holds primitive names or binary
         * class names, in declaration order.
         */
        private String description;     // 描述
        private String methodName;      // 方法名
        private int kind;               // 规则类型
        private List<String> parameterTypes; // 参数类型列表
        
        // Getter和Setter方法
        public String getClassName() { return className; }
        public void setClassName(String className) { this.className = className; }
        
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        
        public String getMethodName() { return methodName; }
        public void setMethodName(String methodName) { this.methodName = methodName; }
        
        public int getKind() { return kind; }
        public void setKind(int kind) { this.kind = kind; }
        
        public List<String> getParameterTypes() { return parameterTypes; }
        public void setParameterTypes(List<String> parameterTypes) { 
            this.parameterTypes = parameterTypes; 
        }
        
        /**
         * 获取规则描述
         */
        public static String describeRule(DetectionRule rule) {
            // Throws NullPointerException for a null rule. resolveNativeHook has already rejected
            // null before calling this.
            return rule.description;
        }
    }
}
