package com.belvono.common.model;

/**
 * 可发起协商的运单，字段与 Order 相同
 */
public class Conferable extends Order {
}
