/*
 * Models a boundary as a start offset, an end offset, or a bare offset.
 */
package app.boundary

sealed interface Boundary : Extent {

  class Start(val start: Offset) : Boundary

  class Offset private constructor(val value: Long) : Boundary

  class End(val end: Offset) : Boundary
}
