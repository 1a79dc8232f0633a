package com.talvetra.mmstatistics.event

/**
 * A named place in the statistics tree: a page or an action; a child's name is its parent's name,
 * a dot and its own.
 */
abstract class Event(val name: String) {
    override fun toString(): String = name

    open class Page(name: String) : Event(name) {
        fun child(childName: String) = Page("$name.$childName")
    }

    open class Action(name: String) : Event(name) {
        fun child(childName: String) = Action("$name.$childName")
    }
}
