/*
 * Static helpers for random numbers, choices from lists and weighted picks, all built on
 * Math.random. Integer ranges are half-open, so randomInt(min, max) gives values from min up to
 * max - 1. Weighted picks sum the weights, draw a number below the total and walk the list until
 * the running sum passes it; a non-positive total falls back to a uniform index.
 */
package com.abc.android.game.util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 随机数辅助类
 * 
 * 
 */
public class RandomUtil {

	/**
	 * 产生不超过max的随机小数
	 * 
	 * @param max
	 * @return
	 */
	public static double randomDouble(double max) {
		// 根据范围的系数获取随机系数，也就是范围[0,1)内。然后就只需要类似整形一样处理
		return Math.random() * max;
	}

	/**
	 * 产生不超过max的整数
	 * 
	 * @param max
	 * @return
	 */
	public static int randomInt(int max) {
		return randomInt(0, max);
	}

	/**
	 * 产生min~max之间的随机整数
	 * 
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 * @return 随机数
	 */
	public static int randomInt(int min, int max) {
		// E.g. randomInt(3, 7): the floor of a value in [0, 4) is 0 to 3, and adding 3 gives 3 to
		// 6.
		return (int) Math.floor(Math.random() * (max - min)) + min;
	}

	
	/**
	 * 在最小值和最大值(不包含最大值)中按权重获取一个整数
	 * 
	 * @param min
	 * @param max
	 * @param factor
	 *            难度系数。当取0的时候，选中每个值概率相等。当值越大，越大的值选中概率越小
	 * @return
	 */
	public static int randomWeightedInt(int min, int max, float factor) {
		List<Float> weights = new LinkedList<Float>();
		int size = max - min;
		int middle = (max + min) / 2;
		for (int i = 0; i < size; i++) {
			// Weights fall linearly from the first value: min 0, max 4 and factor 1 give middle 2
			// and weights 6, 5, 4, 3, so 0 is picked with chance 6/18.
			weights.add(middle + (size - i) * factor);
		}
		return randomFloatWeightedIndex(weights) + min;
	}

	public static <T> T removeRandom(List<T> list) {
		// On an empty list, randomInt(0) returns 0 and remove(0) throws IndexOutOfBoundsException.
		return list.remove(randomInt(list.size()));
	}

	public static <T> List<T> drawRandom(List<T> list, int count) {
		// Works on a copy, so the caller's list is untouched; if count exceeds its size, every
		// element comes back, in random order.
		list = new LinkedList<T>(list);
		List<T> result = new LinkedList<T>();
		if (count <= 0) {
			return result;
		}
		while (result.size() < count && list.size() > 0) {
			result.add(removeRandom(list));
		}
		return result;
	}

	public static void main(String[] args) {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		// Buckets a million draws from 0 to 9999 into 100 ranges of width 100; each count should
		// come out near 10000.
		for (int i = 0; i < 1000000; i++) {
			int x = randomInt(0, 10000);
			int key = x / 100;
			Integer num = map.get(key);
			num = num == null ? 0 : num;
			num++;
			map.put(key, num);
		}
		for (Integer i : map.keySet()) {
			System.out.println(i + ":" + map.get(i));
		}
	}

	public static boolean randomBoolean() {
		return rollChance(0.5, 1);
	}

	public static boolean rollChance(double chance, double max) {
		double r = randomDouble(max);
		return chance >= r;
	}

	/**
	 * 随机数列表中的一个元素
	 * 
	 * @param list
	 * @return
	 */
	public static <T> T randomElement(List<T> list) {
		return list.get(randomInt(list.size()));
	}

	/**
	 * 按权重随机ArrayList中的一个整型索引
	 * 
	 * @param weights
	 * @return
	 */
	public static int randomWeightedIndex(List<Integer> weights) {
		int total = 0;
		for (Integer p : weights) {
			total += p;
		}
		if (total <= 0) {
			return randomInt(weights.size());
		}
		int r = randomInt(total);
		// E.g. weights 2, 0, 3 give total 5: r of 0 or 1 picks index 0, r of 2 to 4 picks index 2,
		// and index 1 is never chosen.
		int runningSum = 0;
		int i = 0;
		for (; i < weights.size(); i++) {
			if (weights.get(i) <= 0) {
				continue;
			}
			runningSum += weights.get(i);
			// r is in [0, total), so each weight covers that many values of r.
			if (runningSum > r) {
				break;
			}
		}
		if (i >= weights.size()) {
			i = weights.size() - 1;
		}
		return i;
	}

	/**
	 * 按权重随机ArrayList中的一个整型索引
	 * 
	 * @param weights
	 * @return
	 */
	public static int randomFloatWeightedIndex(List<Float> weights) {
		float total = 0;
		for (Float p : weights) {
			total += p;
		}
		if (total <= 0) {
			return randomInt(weights.size());
		}
		float r = (float) randomDouble(total);
		int i = 0;
		float runningSum = 0;
		for (; i < weights.size(); i++) {
			if (weights.get(i) <= 0) {
				continue;
			}
			runningSum += weights.get(i);
			if (runningSum >= r) {
				break;
			}
		}
		if (i >= weights.size()) {
			i = weights.size() - 1;
		}
		return i;
	}
}
