/*
 * Holds an id and title pair, with data-class value equality.
 */
package com.evletor.sdk.entity

data class BackgroupSort(var id: String, var title: String)
