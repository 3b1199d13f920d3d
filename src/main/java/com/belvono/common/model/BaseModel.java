package com.belvono.common.model;

import java.io.Serializable;

/**
 * 描述：model基类 </br>
 *      序列化
 */
public abstract class BaseModel implements Serializable{
}
