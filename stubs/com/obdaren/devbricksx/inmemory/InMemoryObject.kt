// Stand-in for the outside com.obdaren.devbricksx library: the key an InMemoryObjectManager keeps by.
package com.obdaren.devbricksx.inmemory

interface InMemoryObject<Key> {
    val key: Key
}
