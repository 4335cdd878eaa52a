/*
 * Encodes a sequence whose elements must all be EncodedString values, the same type createElement
 * produces. encode encodes every element into a temporary writer, wraps that content with this
 * object's tag, and only then copies the bytes to the caller's writer. A wrong element type
 * therefore raises error 222 before anything reaches the caller's writer.
 */
package RalbeVio;

class DistributionPointsExtension extends AsnSequence
{
  public DistributionPointsExtension()
  {
    this.tag = 48;
  }

  @Override
  public void encode(DerBuffer writer)
    throws ServiceException
  {
    // Encode every element, then wrap the whole content in the sequence tag
    DerBuffer content = new DerBuffer();
    for (int i = 0; i < this.elements.size(); i++) {
      if (!(this.elements.get(i) instanceof EncodedString)) {
        throw new ServiceException(222, "Type validation error in DistributionPoints.");
      }
      ((EncodedString)this.elements.get(i)).encode(content);
    }
    // Wrapping only after all elements are encoded lets the tag enclose the finished content.
    content.wrap(this.tag);
    writer.write(content.toByteArray());
  }

  @Override
  protected AsnElement newElement()
  {
    return new EncodedString();
  }
}
