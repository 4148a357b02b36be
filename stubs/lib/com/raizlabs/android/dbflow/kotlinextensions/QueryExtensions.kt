// Stand-in for DBFlow 4's Kotlin query extensions (DBFlow is not on a served registry): the infix
// forms of the query builder that the app writes, e.g. `select from Robot::class where (x eq y)`.
package com.raizlabs.android.dbflow.kotlinextensions

import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.language.property.Property
import kotlin.reflect.KClass

val select: Select
    get() = SQLite.select()

infix fun <T : Any> Select.from(modelClass: KClass<T>): From<T> = from(modelClass.java)

infix fun <T> From<T>.where(sqlOperator: SQLOperator): Where<T> = where(sqlOperator)

infix fun <T> Property<T>.eq(value: T): Operator<T> = eq(value)

infix fun <T> Operator<T>.and(sqlOperator: SQLOperator): OperatorGroup = OperatorGroup.clause().and(this).and(sqlOperator)
