/*
 * Compares dotted numeric version strings segment by segment and uses that ordering to pick the
 * newest or oldest k versions of a set. It also clamps how many hot-update packages to keep.
 * versionCompare is the single ordering behind both the priority queue in getHighVersion and the
 * recursive insertionSort used by getLowVersion.
 */
package com.dalveren.bke.lib.react.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.Interface.ReactInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

public class VersionUtil {
    private static final String TAG = "VersionUtil";

    public static Set<String> getHighVersion(Set<String> versions, int maxK){//获取最高的k个版本号
        Set<String> highVersions = new HashSet<>();
        if(maxK <= 0){
            return highVersions;
        }
        // 按版本号排序，队首为最低版本
        Queue<String> queue = new PriorityQueue<>((left, right) -> {
            if (versionCompare(left, right)) {
                return -1;
            }
            // Returns 0 when neither side is newer, as for "1.0" against "1.0" or when a segment
            // fails to parse.
            return versionCompare(right, left) ? 1 : 0;
        });
        for(String version:versions){
            if(!queue.isEmpty()) {
                if (queue.size() < maxK || versionCompare(queue.peek(), version)) {
                    queue.offer(version);
                }
            }else{
                queue.offer(version);
            }
            if(queue.size() > maxK){
                queue.poll();
            }
        }
        highVersions.addAll(queue);
        return highVersions;
    }

    /**
     * 从第一位开始，一位位的的比较
     * @return 是否新版本号大
     */
    public static boolean versionCompare(String resVersion, String desVersion) {
        // Returns true only when desVersion is newer. ("1.2","1.10") is true because 10 > 2, and
        // ("1.2","1.2.1") is true because des extends an equal prefix; ("1.2.1","1.2") is false.
        // An empty des is never newer, and an empty res loses to any non-empty des.
        if(TextUtils.isEmpty(desVersion)) return false;
        if(TextUtils.isEmpty(resVersion)) return true;
        String[] res = resVersion.split("\\.");
        String[] des = desVersion.split("\\.");
        int len =  des.length; //获取较短的段数
        if (des.length > res.length) {
            len = res.length;
        }
        try {
            for (int i = 0; i < len; i++) {
                if (Integer.parseInt(des[i]) > Integer.parseInt(res[i])) {
                    return true;//新版本号大
                } else if (Integer.parseInt(des[i]) < Integer.parseInt(res[i])) {
                    return false;//老版本号大
                }
            }
            if(des.length > res.length){
                return true;
            }
        } catch (Exception e) {
            // A non-numeric segment ends the comparison with false.
            AdapterCore.getLogHandler().logThrowable(TAG, "versionCompare is throw: ", e);
            return false;
        }
        return false;
    }
    //保留的历史版本
    public static Set<String> getLowVersion(Set<String> versions, int minK) {
        Set<String> lowVersions = new HashSet<>();
        if(minK <= 0){
            return lowVersions;
        }
        if(versions == null) return lowVersions;
        // After sorting oldest first, the first minK are kept, so {1.0, 1.1, 2.0} with minK 2
        // gives {1.0, 1.1}. A set no larger than minK is returned as the same object, not a copy.
        if(versions.size() > minK){
            String[] tmp = versions.toArray(new String[]{});
            insertionSort(tmp, tmp.length);
            List<String> low = Arrays.asList(tmp).subList(0,minK);
            lowVersions.addAll(low);
            return lowVersions;
        }
        return versions;
    }

    /**
     * 最多保留缓存的更新包个数
     */
    public static int getPackageReserveCount(ReactInterface adapter) {
        // The adapter's value is clamped into 2..5 and logged when out of range: 8 gives 5 and 0
        // gives 2, and with no adapter the count is 2.
        int count = 2;
        int tmpCount;
        if (null != adapter) {
            tmpCount = adapter.cacheMaxHotUpdatedVersionCount();
            if (tmpCount < 2 || tmpCount > 5) {
                AdapterCore.getLogHandler().logFormat(TAG, "ReactInterface.cacheMaxHotUpdatedVersionCount %d is invalid!", tmpCount);
            }
            if (tmpCount > 5) {
                count = 5;
            } else if (tmpCount < 2) {
                count = 2;
            } else {
                count = tmpCount;
            }
        }
        return count;
    }

    /*使用递归方式实现插入排序，时间复杂度：O(n^2)
    * arr：无序数组
    * n：数组元素的个数
    */
    public static void insertionSort(String[] arr, int n)
    {
        //用于退出递归的条件
        if (n <= 1)
        {
            return;
        }
        //先将arr[0..n-2]进行排序
        insertionSort(arr, n - 1);
        //temp记录最后一个元素
        String temp = arr[n - 1];
        //找到temp合适的插入位置
        int i = n - 2;
        // Elements newer than temp move one slot right until one that is not newer is found. The
        // array thus ends in ascending version order, and equal versions keep their relative
        // order.
        for (; i >= 0; i--)
        {
            if (versionCompare(temp, arr[i]))
            {
                arr[i + 1] = arr[i];
            }
            else
            {
                break;
            }
        }
        //插入到合适的位置
        arr[i + 1] = temp;
    }
}
