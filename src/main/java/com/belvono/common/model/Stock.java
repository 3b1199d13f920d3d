/*
 * Declares no fields of its own, so it carries only what BaseModel has.
 */
package com.belvono.common.model;

public class Stock extends BaseModel {
}
