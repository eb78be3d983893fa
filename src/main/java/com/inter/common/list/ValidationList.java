/*
 * An ArrayList whose elements are each validated when the list is validated.
 */
package com.inter.common.list;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 可校验的List：校验此List时逐个校验其元素
 */
public class ValidationList<E> extends ArrayList<E> {

    @Valid
    public List<E> getList() {
        return this;
    }
}
